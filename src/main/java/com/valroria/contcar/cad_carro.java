package com.valroria.contcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import dao.CarroDAO;

import model.Carro;

import util.Mensagem;

/**
 * Car form. It creates a new car, or edits the one stored in the static carro before the screen is
 * opened.
 */
public class cad_carro extends ActionBarActivity {

    private EditText etPlaca, etKm;
    private CarroDAO dao;
    private int idCarro;
    /**
     * Static so the caller can hand a car in before starting this activity. onDestroy resets it to
     * null so the next opening starts blank.
     */
    public static Carro carro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cad_carro);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		etPlaca = (EditText)findViewById(R.id.et_carro_placa);
		etKm = (EditText)findViewById(R.id.et_carro_km);
		dao = new CarroDAO(this);
		
		// Without a car handed in, the fields stay empty and idCarro stays 0, which Cadastrar
		// reads as a new record.
		if(carro != null)
		CarregarCampos();
		
	}

    // Métdo para carregar campos no caso de carro já está definido
    private void CarregarCampos() {
        etPlaca.setText(carro.getPlaca());
        etKm.setText(carro.getKm().toString());
        // Only set here, so a value above 0 means this is an edit.
        idCarro = carro.get_id();
    }

    // Método que cadastra os dados no banco de dados
    private void Cadastrar() {

        // Variável de validação dos campos
        boolean validacao = true ;

        // Verifica se a placa não está vazio
        if(etPlaca.getText().toString() == null || etPlaca.getText().toString().equals("")) {
            validacao = false;
            etPlaca.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Verifica km está vazio
        if(etKm.getText().toString() == null || etKm.getText().toString().equals("")) {
            validacao = false;
            etKm.setError(getString(R.string.erro_campo_obrigatorio));
        }


        // Caso os campos sejam validados
        if (validacao == true) {

            // Verifica se o objeto carro não existe, se não existe ele instancia o objeto
            if (carro == null)
                carro = new Carro();

            // Define os atributos do objeto com os dados da tela
            carro.setPlaca(etPlaca.getText().toString());
            carro.setKm(Integer.parseInt(etKm.getText().toString()));

            // Grava os dados do objeto no banco de dados
            long resultado = dao.SalvarCarro(carro);
            // SalvarCarro returns -1 on failure, as the check below relies on.
            Log.d("Resultado", resultado + "");
            // Verifica se os dados foram inseridos no banco de dados
            if (resultado != -1) {

                // idCarro is above 0 only when CarregarCampos ran, which selects the "updated"
                // message over the "registered" one.
                if (idCarro > 0)
                    Mensagem.Msg(this, getString(R.string.msg_atualizou));
                else
                    Mensagem.Msg(this, getString(R.string.msg_cadastrou));

                // Encerra activity
                finish();

                // Inicia activity inicial
                Intent it = new Intent(this, carro.class);
                startActivity(it);
            } else
                Mensagem.Msg(this, getString(R.string.msg_erro));
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the DAO closes so a later opening does not reuse this car. Kept when the
        // screen is only recreated (a rotation), so the form still edits it.
        if (isFinishing())
            carro = null;
        dao.Fechar();
        super.onDestroy();
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cad_carro, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
					NavUtils.navigateUpFromSameTask(this);
					return true;
			case R.id.action_carro_salvar:
				Cadastrar();
			
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
