package com.valroria.contcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import dao.OleoDAO;

import model.Oleo;

import util.Mensagem;

/**
 * Shows one oil change: date, current km, the km from getKm, and station. Edit and delete are in
 * the action bar.
 */
public class detalhes_oleo extends ActionBarActivity {
    private TextView tvData, tvPosto, tvKmAtual, tvKmTroca;
    private OleoDAO dao;
    /**
     * Set by troca_oleo before startActivity. CarregarCampos reads it in each onResume, so it must
     * not be null then.
     */
    public static Oleo oleo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_oleo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //---------    Inicializar Objetos   -----------
        InicializarCampos();
        //---------    /Inicializar Objetos  -----------
    }

    @Override
    protected void onResume() {
        super.onResume();
        //---------     Carregar Campos     -----------
        // A cada retorno, para mostrar a troca depois de editada
        CarregarCampos();
        //---------     /Carregar Campos   ------------
    }

    /**
     * Has to run before CarregarCampos, which writes into these views and uses nothing else.
     */
    public void InicializarCampos(){
        tvData = (TextView) findViewById(R.id.tv_oleo_data);
        tvKmAtual = (TextView) findViewById(R.id.tv_oleo_km_atual);
        tvKmTroca = (TextView) findViewById(R.id.tv_oleo_km_troca);
        tvPosto = (TextView) findViewById(R.id.tv_oleo_posto);
        dao = new OleoDAO(this);
    }

    public void CarregarCampos(){
        tvData.setText(oleo.getData());
        // Adding "" turns both km values into text, so setText does not take them as resource ids.
        tvKmAtual.setText(""+oleo.getKm_atual());
        tvKmTroca.setText(""+oleo.getKm());
        tvPosto.setText(oleo.getPosto());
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
        getMenuInflater().inflate(R.menu.menu_detalhes_oleo, menu);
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
            case R.id.bt_oleo_editar:
                Intent intent = new Intent(this, cad_oleo.class);
                // cad_oleo receives the shown record through its static field, so it edits this
                // same object.
                cad_oleo.oleo = oleo;
                // O carro da troca, como troca_oleo.Criar define
                cad_oleo.idCarro = oleo.get_idCarro();
                startActivity(intent);
                break;
            case R.id.bt_oleo_deletar:
                AlertDialog.Builder alerta = new AlertDialog.Builder(this);
                alerta.setTitle("Confirmar");
                alerta.setMessage(getString(R.string.msg_excluir_troca));
                alerta.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after Sim. On success the screen closes, and troca_oleo
                        // reloads its list in onResume.
                        if(dao.RemoverOleo(oleo.get_id())){
                            Mensagem.Msg(detalhes_oleo.this, getString(R.string.msg_oleo_excluido));
                            finish();
                        } else {
                            Mensagem.Msg(detalhes_oleo.this, getString(R.string.msg_erro_excluir_oleo));
                        }
                    }
                });
                alerta.setNegativeButton("Não",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alerta.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //------------------------ Main Menu ---------------------------------
}
