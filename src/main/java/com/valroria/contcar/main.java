/*
 * Acts as the hub screen for one car, chosen through the static idCarro that the caller sets
 * before starting it. onCreate loads that car and its oil changes, and it warns when the car's km
 * is close to the km of the last listed change. The buttons then open the fuel, consumption and
 * oil screens, and pass idCarro to the last two through their own static fields. Both DAOs stay
 * open until onDestroy.
 */
package com.valroria.contcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import dao.CarroDAO;
import dao.OleoDAO;

import java.util.ArrayList;

import model.Carro;
import model.Oleo;

public class main extends ActionBarActivity {

    /**
     * Must be set before this activity starts. onCreate reads it only once, so a later change does
     * not reload the car.
     */
    public static int idCarro;
    private CarroDAO carroDAO;
    private OleoDAO oleoDAO;
    private Oleo oleo;
    private Carro objCarro;
    private ArrayList<Oleo> oleoArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        carroDAO = new CarroDAO(this);
        oleoDAO = new OleoDAO(this);
        objCarro = carroDAO.BuscarCarro(idCarro);
        oleoArrayList = oleoDAO.ListarOleo(idCarro);
        if (!oleoArrayList.isEmpty()){
            // Takes the last element of the list that ListarOleo returns as the reference change.
            oleo = oleoArrayList.get(oleoArrayList.size()-1);
            // Warns when the car's km is above the change km minus 1000. With a change at 10000, a
            // car at 9500 triggers the alert and one at 9000 does not. Any km past 10000 also
            // triggers it.
            if (objCarro.getKm() > oleo.getKm()-1000){
                AlertDialog.Builder alerta = new AlertDialog.Builder(this);
                alerta.setTitle("Troca de Óleo");
                alerta.setMessage("Faltam 1000km ou menos para o limite da troca de óleo");
                alerta.setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                });
                alerta.show();
            }
        }
    }

    /**
     * The View parameter fits the signature Android uses for layout onClick handlers; no car id is
     * passed to this screen.
     */
    public void TelaAlcoolGasolina(View view){
        Intent it = new Intent(this, alcool_gasolina.class);
        startActivity(it);
    }

    public void TelaConsumo(View view){
        Intent it = new Intent(this, consumo.class);
        // consumo lists refuelings for its static idCarro in onResume, so it is set here before
        // the screen starts.
        consumo.idCarro = idCarro;
        startActivity(it);
    }

    public void TelaAgenda(View view){
        Intent it = new Intent(this, troca_oleo.class);
        troca_oleo.idCarro = idCarro;
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fecha os DAOs abertos no onCreate
        carroDAO.Fechar();
        oleoDAO.Fechar();
    }

    //------------------------ Main Menu ---------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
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
            // Up goes to the parent screen; all other items go to super.
            case android.R.id.home:
                //vai para tela anterior (carro)
                NavUtils.navigateUpFromSameTask(this);
                retorno = true;
                break;
            default:
                retorno = super.onOptionsItemSelected(item);
        }
        return retorno;
    }
    //------------------------ Main Menu ---------------------------------
}
