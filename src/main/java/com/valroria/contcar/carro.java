/*
 * Lists the cars stored through CarroDAO and sends each one on to the other screens. onResume
 * reloads the list each time the activity comes back, and replaces the content with either the
 * list or a no-records message. A tap opens main for that car, and a long press offers details or
 * delete. The chosen car reaches the next screen through static fields (main.idCarro,
 * detalhes_carro.carro) set just before startActivity, not through Intent extras. The DAO stays
 * open from onCreate to onDestroy.
 */
package com.valroria.contcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import dao.CarroDAO;

import java.util.ArrayList;

import model.Carro;

import util.AdapterListViewCarro;
import util.Mensagem;

public class carro extends ActionBarActivity {
    /**
     * Built in onResume from lista, so adapter positions match lista indices; the context menu
     * handlers rely on that.
     */
    AdapterListViewCarro adapterListViewCarro;
    private ListView listView;
    private ArrayList<Carro> lista = null;
    /**
     * Car last tapped in the list; MainMenu reads its id.
     */
    private Carro objCarro;
    /**
     * Id of the car waiting for delete confirmation. The dialog listener reads it from this field
     * because car in onContextItemSelected is a non-final local.
     */
    private int id;
    private CarroDAO dao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carro);
        listView = (ListView) findViewById (R.id.lv_carro);
        // Lets a long press on a row open the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        dao = new CarroDAO(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloaded on every resume, so cars added, edited or deleted on other screens show up when
        // the user comes back.
        lista = dao.ListarCarros();
        if (!lista.isEmpty()){
            adapterListViewCarro = new AdapterListViewCarro(this, lista);
            listView.setAdapter(adapterListViewCarro);
            // The list itself becomes the whole content, replacing the inflated layout.
            setContentView(listView);

            //---------------------ListView Items OnClickHandler--------------------
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //seleciona objeto
                    objCarro = adapterListViewCarro.getItem(position);
                    //vai para MainMenu
                    MainMenu();
                }
            });

        } else {
            //caso não haja registros
            TextView tv = new TextView(this);
            // With no cars, a plain text view replaces the content, so neither the list nor its
            // context menu is shown.
            tv.setText("Não há registros!");
            tv.setTextSize(28);
            setContentView(tv);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dao.Fechar();
    }

    //vai para o MainMenu do carro selecionado
    public void MainMenu(){
        // main reads this static id in its onCreate to load the car and its oil changes, so it
        // must be set before startActivity.
        main.idCarro = objCarro.get_id ();
        Intent it = new Intent(this, main.class);
        startActivity(it);
    }

    public void DetalhesCarro(Carro car){
        Intent it = new Intent(this, detalhes_carro.class);
        // detalhes_carro reads this static field in its onResume, so the car is passed here rather
        // than in the Intent.
        detalhes_carro.carro = car;
        startActivity(it);
    }

    public void DeletarCarro(int _id){
        if (dao.RemoverCarro(_id)){
            Mensagem.Msg(this, getString(R.string.msg_carro_excluido));
            // Starting a fresh carro and finishing this one rebuilds the list without the deleted
            // car.
            startActivity(new Intent(this, carro.class));
            finish();
        } else {
            // On failure the current list stays as it is.
            Mensagem.Msg(this, getString(R.string.msg_carro_erro_excluido));
        }
    }

    //vai para uma Intent de criar novo carro
    private void Criar(){
        Intent it = new Intent(this, cad_carro.class);
        startActivity(it);
    }

    //-------------------------- Context Menu ---------------------------------
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v.getId()==R.id.lv_carro) {
            MenuInflater infla = getMenuInflater();
            infla.inflate(R.menu.carro_listview, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info =(AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        switch (item.getItemId()) {
            case R.id.bt_carro_detalhes:
                // info.position indexes lista directly, which holds because the adapter was built
                // from this same list.
                Carro car = lista.get(info.position);
                DetalhesCarro(car);
                return true;
            case R.id.bt_carro_deletar:
                car = lista.get(info.position);
                id=car.get_id();
                AlertDialog.Builder alerta = new AlertDialog.Builder(this);
                alerta.setTitle("Confirmar");
                alerta.setMessage(getString(R.string.msg_excluir_carro));
                // Deletion happens only on "Sim"; "Não" closes the dialog and changes nothing.
                alerta.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeletarCarro(id);
                    }
                });
                alerta.setNegativeButton("Não",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //faz nada
                    }
                });
                alerta.show();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }
    //------------------------ /Context Menu ---------------------------------


    //------------------------ Main Menu ---------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.carro, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id){
            case R.id.action_carro_novo:
                // After cad_carro is started, control breaks out of the switch and super's result
                // is returned.
                Criar();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //------------------------ Main Menu ---------------------------------
}
