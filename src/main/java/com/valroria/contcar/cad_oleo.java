package com.valroria.contcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import dao.CarroDAO;
import dao.OleoDAO;

import model.Carro;
import model.Oleo;

import util.Data;
import util.Mensagem;

/**
 * Oil change form. The caller sets idCarro, and oleo when editing, in the static fields before
 * starting it.
 */
public class cad_oleo extends ActionBarActivity {

    public static int idCarro;
    public static Oleo oleo;
    /**
     * Static so the field can be reached without an instance of this activity. onDestroy clears
     * it, so it does not keep the closed screen.
     */
    public static EditText edtData;
    private EditText edtKmAtual, edtKmTroca, edtPosto;
    private OleoDAO dao;
    private CarroDAO carroDAO;
    private Carro carro;
    private int idOleo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cad_oleo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Relaciona os campos e instancia os DAOs
        edtData = (EditText) findViewById(R.id.oleo_et_data);
        edtKmAtual = (EditText) findViewById(R.id.oleo_et_km_atual);
        edtKmTroca = (EditText) findViewById(R.id.oleo_et_km_troca);
        edtPosto = (EditText) findViewById(R.id.oleo_et_posto);
        dao = new OleoDAO(this);
        carroDAO = new CarroDAO(this);

        // Without an oleo handed in, idOleo stays 0 and saving counts as a new record.
        if (oleo != null)
            CarregarCampos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Fecha Dao
        dao.Fechar();
        carroDAO.Fechar();
        // Cleared so the next opening does not edit this record again. Kept when the screen is
        // only recreated (a rotation), so the form still edits it.
        if (isFinishing())
            oleo = null;
        carro = null;
        edtData = null;
    }

    // Método que carrega os dados na tela caso a variável oleo esteja setada
    public void CarregarCampos() {
        edtData.setText(oleo.getData());
        edtKmAtual.setText(Integer.toString(oleo.getKm_atual()));
        // getKm holds the change km and fills the "troca" field. The current odometer comes from
        // getKm_atual.
        edtKmTroca.setText(Integer.toString(oleo.getKm()));
        edtPosto.setText(oleo.getPosto());
        idOleo = oleo.get_id();
    }

    public void Cadastrar() {

        // Variável de validação dos campos
        boolean validacao = true;

        // Valida se a Data está vazia
        if (edtData.getText().toString() == null || edtData.getText().toString().equals("")) {
            validacao = false;
            edtData.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Valida se a km atual está vazia
        if (edtKmAtual.getText().toString() == null || edtKmAtual.getText().toString().equals("")) {
            validacao = false;
            edtKmAtual.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Valida Km Troca
        if (edtKmTroca.getText().toString() == null || edtKmTroca.getText().toString().equals("")) {
            validacao = false;
            edtKmTroca.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Se os compos forem validados
        if (validacao == true) {

            // Verifica se o objeto oleo não existe, se não existe ele instancia o objeto.
            if (oleo == null)
                oleo = new Oleo();

            // Grava objeto com os dados da tela
            oleo.set_idCarro(idCarro);
            oleo.setData(edtData.getText().toString());
            oleo.setKm_atual(Integer.parseInt(edtKmAtual.getText().toString()));
            // The change km goes into km, while the current odometer goes into km_atual.
            oleo.setKm(Integer.parseInt(edtKmTroca.getText().toString()));
            oleo.setPosto(edtPosto.getText().toString());

            // Grava os dados do objeto no banco de dados
            if (dao.SalvarOleo(oleo) != -1) {

                // idOleo is above 0 only after CarregarCampos, which selects the "updated"
                // message.
                if (idOleo > 0)
                    Mensagem.Msg(this, getString(R.string.msg_atualizou));
                else
                    Mensagem.Msg(this, getString(R.string.msg_cadastrou));

                // Atualiza km no objeto carro
                carro = carroDAO.BuscarCarro(idCarro);
                // The car takes the current odometer reading, not the km of the oil change, unless
                // an older change has a lower reading than the car already has.
                carro.setKm(Math.max(carro.getKm(), oleo.getKm_atual()));
                carroDAO.SalvarCarro(carro);

                Intent it = new Intent(this, detalhes_oleo.class);

                // The stored record is fetched by date and current km before it is handed to
                // detalhes_oleo.
                oleo = dao.BuscarObjeto(edtData.getText().toString(), Integer.parseInt(edtKmAtual.getText().toString()));

                detalhes_oleo.oleo = oleo;
                startActivity(it);
                finish();
            } else
                Mensagem.Msg(this, getString(R.string.msg_erro));
        }
    }

    // Método para selecionar data
    public void selectDate(View view) {
        DialogFragment newFragment = new Data.SelectDateFragment();

        // Marks this screen as the caller of the picker; cad_consumo sets 1.
        Data.chamada = 2;
        newFragment.show(getSupportFragmentManager(), "DatePicker");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cad_oleo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.action_oleo_salvar:
                Cadastrar();
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
