package com.valroria.contcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import dao.OleoDAO;

import java.util.ArrayList;

import model.Oleo;

import util.AdapterListViewOleo;

/**
 * Lists the oil changes of the car whose id is in idCarro. Tapping one opens detalhes_oleo.
 */
public class troca_oleo extends ActionBarActivity {

    /**
     * Set by main before this screen starts, and passed on to cad_oleo in Criar.
     */
    public static int idCarro;
    private Oleo oleo;
    private ArrayList<Oleo> lista = null;
    AdapterListViewOleo adapterListViewOleo;
    private ListView listView;
    private OleoDAO dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troca_oleo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(R.id.oleo_lv);
        registerForContextMenu(listView);
        dao = new OleoDAO(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloaded on every resume so records added, edited or deleted in other screens show on
        // return.
        lista = dao.ListarOleo(idCarro);

        if (!lista.isEmpty()){
            adapterListViewOleo = new AdapterListViewOleo(this, lista);
            listView.setAdapter(adapterListViewOleo);
            setContentView(listView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    oleo = adapterListViewOleo.getItem(position);
                    Detalhes();
                }
            });
        } else {
            //caso não haja registros
            TextView tv = new TextView(this);
            // With no records, the whole layout is replaced by this single TextView.
            tv.setText("Não há registros!");
            tv.setTextSize(28);
            setContentView(tv);
        }
    }

    private void Detalhes(){
        Intent it = new Intent(this, detalhes_oleo.class);
        // detalhes_oleo reads this static field in onResume, so it is set before startActivity.
        detalhes_oleo.oleo=oleo;
        startActivity(it);
    }


    public void Criar(){
        // cad_oleo receives the car id through its static field, set here before the screen
        // starts.
        cad_oleo.idCarro = idCarro;
        Intent it = new Intent(this, cad_oleo.class);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fecha o DAO aberto no onCreate
        dao.Fechar();
    }

    //------------------------ Main Menu ---------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_troca_oleo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean retorno;
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                retorno = true;
                break;
            case R.id.action_oleo_criar:
                Criar();
            default:
                retorno = super.onOptionsItemSelected(item);
        }
        return retorno;
    }
    //------------------------ Main Menu ---------------------------------
}
