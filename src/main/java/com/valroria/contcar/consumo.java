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

import dao.AbastecimentoDAO;

import java.util.ArrayList;

import model.Abastecimento;

import util.AdapterListView;

/**
 * Lists the refuelings of the car whose id is in idCarro. Tapping one opens its details.
 */
public class consumo extends ActionBarActivity {

    Abastecimento abastecimento;
    AbastecimentoDAO dao;
    AdapterListView adapterListView;
    private ListView listView;
    private ArrayList<Abastecimento> lista = null;
    /**
     * Set by main before this screen starts. Every query here and every screen opened from here
     * uses it.
     */
    public static int idCarro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById (R.id.listView);
        registerForContextMenu(listView);
        dao = new AbastecimentoDAO(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloaded on each resume so records added, edited or removed elsewhere appear on return.
        lista = dao.ListarAbastecimentos(idCarro);
        if (!lista.isEmpty()){
            adapterListView = new AdapterListView(this, lista);
            listView.setAdapter(adapterListView);
            setContentView(listView);
            //---------------------ListView Items OnClickHandler--------------------

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    abastecimento = adapterListView.getItem(position);
                    Detalhes();
                }
            });
        } else {
            //caso não haja registros
            TextView tv = new TextView(this);
            // With no records, the whole layout is swapped for this single TextView.
            tv.setText("Não há registros!");
            tv.setTextSize(28);
            setContentView(tv);
        }
    }

    private void Detalhes(){
        Intent it = new Intent(this, detalhes.class);
        // detalhes reads this static field in onResume, so it is set before startActivity.
        detalhes.abastecimento=abastecimento;
        startActivity(it);
    }

    private void Criar(){
        Intent it = new Intent(this, cad_consumo.class);
        // cad_consumo gets the car id through its static field, not through the Intent.
        cad_consumo.idCarro=idCarro;
        startActivity(it);
    }

    private void Calcular(){
        Intent it = new Intent(this, calcular.class);
        // calcular also receives the car id through a static field set before it starts.
        calcular.idCarro=idCarro;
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
        getMenuInflater().inflate(R.menu.menu_consumo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.action_consumo_criar:
                Criar();
                break;
            case R.id.action_consumo_todos:
                Calcular();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //------------------------ Main Menu ---------------------------------


}
