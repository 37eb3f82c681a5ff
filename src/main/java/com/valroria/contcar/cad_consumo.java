package com.valroria.contcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import dao.AbastecimentoDAO;
import dao.CarroDAO;

import java.util.Arrays;
import java.util.Locale;

import model.Abastecimento;
import model.Carro;

import util.Data;
import util.Mensagem;

/**
 * Fuel entry form. The caller sets idCarro, and abastecimento when editing, before starting it.
 */
public class cad_consumo extends ActionBarActivity {

    public static int idCarro;
    public static Abastecimento abastecimento;
    /**
     * Static so the field can be reached without an instance of this activity. onDestroy clears
     * it, so it does not keep the closed screen.
     */
    public static EditText edtData;
    private EditText edtValor, edtPreco, edtKm, edtPosto;
    private Carro carro;
    private AbastecimentoDAO dao;
    private CarroDAO carroDAO;
    private String combustivel;
    private Spinner spinner;
    private int idAbastecimento;

    // Vetor para adaptar combustíveis no spinner
    private String[] spCombustivel = {"Gasolina", "Álcool", "Diesel"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cad_consumo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        InicializarObjetos();

        // Define Adapter do spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spCombustivel);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Instancia os objetos
        dao = new AbastecimentoDAO(this);
        carroDAO = new CarroDAO(this);

        spinner.setAdapter(adapter);
        if (abastecimento != null)
            CarregarCampos();

        // Define evento de marcar combustível selicionado
        // The spinner reports its initial selection as well, so combustivel is the record's fuel,
        // or "Gasolina" (position 0) for a new one, even if the user never touches it.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Grava combustível selecionado para instanciar no objeto abastecimento
                combustivel = spCombustivel[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    // Método para selecionar data
    public void selectDate(View view) {
        DialogFragment newFragment = new Data.SelectDateFragment();

        // Marks this screen as the caller of the picker; cad_oleo sets 2.
        Data.chamada = 1;
        newFragment.show(getSupportFragmentManager(), "DatePicker");

    }

    // Método para inicializar os objetos
    private void InicializarObjetos() {
        edtValor = (EditText) findViewById(R.id.edt_valor);
        edtPreco = (EditText) findViewById(R.id.edt_preco);
        edtKm = (EditText) findViewById(R.id.edt_km);
        edtData = (EditText) findViewById(R.id.edt_data);
        edtPosto = (EditText) findViewById(R.id.edt_posto);
        spinner = (Spinner) findViewById(R.id.spinner);
    }

    // Método para carregar os campos
    private void CarregarCampos() {

        edtValor.setText(Double.toString(abastecimento.getValor()));
        edtPreco.setText(Double.toString(abastecimento.getPreco()));
        edtKm.setText(Integer.toString(abastecimento.getKm()));
        edtData.setText(abastecimento.getData());
        edtPosto.setText(abastecimento.getPosto());
        spinner.setSelection(Arrays.asList(spCombustivel).indexOf(abastecimento.getCombustivel()));
        // Only set when editing. A value above 0 selects the "updated" message after saving.
        idAbastecimento = abastecimento.get_id();

    }

    // Método para cadastrar os dados no banco
    private void Cadastrar() {

        // Variável de validação dos campos
        boolean validacao = true;

        // Valida Valor
        if (edtValor.getText().toString() == null || edtValor.getText().toString().equals("")) {
            validacao = false;
            edtValor.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Valida Preço
        if (edtPreco.getText().toString() == null || edtPreco.getText().toString().equals("")) {
            validacao = false;
            edtPreco.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Valida Km
        if (edtKm.getText().toString() == null || edtKm.getText().toString().equals("")) {
            validacao = false;
            edtKm.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Valida Data
        if (edtData.getText().toString() == null || edtData.getText().toString().equals("")) {
            validacao = false;
            edtData.setError(getString(R.string.erro_campo_obrigatorio));
        }


        // Se os campos forem validados
        if (validacao == true) {

            // Verifica se o objeto abastecimento não existe, se não existe ele instancia o objeto.
            if (abastecimento == null)
                abastecimento = new Abastecimento();

            // Define os atributos do objeto com os dados da tela
            abastecimento.set_idCarro(idCarro);
            abastecimento.setCombustivel(combustivel);
            abastecimento.setValor(Double.parseDouble(edtValor.getText().toString()));
            abastecimento.setPreco(Double.parseDouble(edtPreco.getText().toString()));

            // Calcula os litros a partir do valor e do preço
            Double litros = Double.parseDouble(edtValor.getText().toString()) / Double.parseDouble(edtPreco.getText().toString());

            // Formata litros para apenas 2 casas decimais
            litros = Double.valueOf(String.format(Locale.US, "%.2f", litros));

            // Define litros
            abastecimento.setLitros(litros);
            abastecimento.setKm(Integer.parseInt(edtKm.getText().toString()));

            // Define Data de abastecimento
            abastecimento.setData(edtData.getText().toString());

            // Define posto de abastecimento
            abastecimento.setPosto(edtPosto.getText().toString());

            // Grava os dados do objeto no banco de dados
            if (dao.SalvarAbastecimento(abastecimento) != -1) {

                if (idAbastecimento > 0)
                    Mensagem.Msg(this, getString(R.string.msg_atualizou));
                else
                    Mensagem.Msg(this, getString(R.string.msg_cadastrou));

                // Atualiza km no objeto carro; um abastecimento mais antigo não diminui o km
                carro = carroDAO.BuscarCarro(idCarro);
                carro.setKm(Math.max(carro.getKm(), abastecimento.getKm()));
                carroDAO.SalvarCarro(carro);

                Intent it = new Intent(this, detalhes.class);

                // The saved record is looked up again by the date and km typed, and that copy is
                // passed on to detalhes.
                abastecimento = dao.BuscarObjeto(edtData.getText().toString(), Integer.parseInt(edtKm.getText().toString()));

                // Static handoff; it must be set before startActivity so detalhes finds it.
                detalhes.abastecimento = abastecimento;
                startActivity(it);
                finish();
            } else
                Mensagem.Msg(this, getString(R.string.msg_erro));
        }
    }

    @Override
    protected void onDestroy() {
        // Reset so the next opening of the form starts empty instead of editing this record. Kept
        // when the screen is only recreated (a rotation), so the form still edits it.
        if (isFinishing())
            abastecimento = null;
        edtData = null;
        dao.Fechar();
        carroDAO.Fechar();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cad_consumo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.action_consumo_salvar:
                Cadastrar();
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
