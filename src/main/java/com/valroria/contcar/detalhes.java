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

import dao.AbastecimentoDAO;

import model.Abastecimento;

import util.Mensagem;

/**
 * Shows one refueling, with edit and delete in the action bar.
 */
public class detalhes extends ActionBarActivity {
    private TextView tvCombustivel, tvValor, tvPreco, tvLitro, tvKm, tvData, tvPosto;
    /**
     * Set by consumo before this screen starts. onResume reads it each time, so it must not be null
     * by then.
     */
    public static Abastecimento abastecimento;
    private AbastecimentoDAO dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        InicializarObjetos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Carregado a cada retorno, para mostrar o abastecimento depois de editado
        CarregarCampos();
    }

    private void InicializarObjetos(){
        tvCombustivel = (TextView) findViewById(R.id.tv_detalhes_combustivel);
        tvValor = (TextView) findViewById(R.id.tv_detalhes_valor);
        tvPreco = (TextView) findViewById(R.id.tv_detalhes_preco);
        tvLitro = (TextView) findViewById(R.id.tv_detalhes_litros);
        tvKm = (TextView) findViewById(R.id.tv_detalhes_km);
        tvData = (TextView) findViewById(R.id.tv_detalhes_data);
        tvPosto = (TextView) findViewById(R.id.tv_detalhes_posto);

        dao = new AbastecimentoDAO(this);
    }

    private void CarregarCampos(){
        tvCombustivel.setText(abastecimento.getCombustivel());
        // getValor, getPreco and getLitros return objects, so toString is called on them. A null
        // value here would throw.
        tvValor.setText(abastecimento.getValor().toString());
        tvPreco.setText(abastecimento.getPreco().toString());
        tvLitro.setText(abastecimento.getLitros().toString());
        // Adding "" turns the km number into text. An int passed straight to setText would be
        // taken as a resource id.
        tvKm.setText(""+abastecimento.getKm());
        tvData.setText(abastecimento.getData());
        tvPosto.setText(abastecimento.getPosto());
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
        getMenuInflater().inflate(R.menu.menu_detalhes, menu);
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
            case R.id.bt_detalhes_editar:
                Intent it = new Intent(this, cad_consumo.class);
                // cad_consumo receives the shown record through its static field, so it edits this
                // same object.
                cad_consumo.abastecimento = abastecimento;
                // O carro do abastecimento, como consumo.Criar define
                cad_consumo.idCarro = abastecimento.get_idCarro();
                startActivity(it);
                break;
            case R.id.bt_detalhes_deletar:
                AlertDialog.Builder alerta = new AlertDialog.Builder(this);
                alerta.setTitle("Confirmar");
                alerta.setMessage(getString(R.string.msg_excluir_abastecimento));
                alerta.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after Sim. On success the screen closes, and consumo reloads
                        // its list in onResume.
                        if(dao.RemoverAbastecimento(abastecimento.get_id())){
                            Mensagem.Msg(detalhes.this, getString(R.string.msg_abastecimento_excluido));
                            finish();
                        } else {
                            Mensagem.Msg(detalhes.this, getString(R.string.msg_erro_excluir_abastecimento));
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
