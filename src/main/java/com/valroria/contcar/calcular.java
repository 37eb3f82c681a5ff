package com.valroria.contcar;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import dao.AbastecimentoDAO;

import java.util.ArrayList;
import java.util.Locale;

import model.Abastecimento;

/**
 * Computes km per liter between two fills chosen in the spinners.
 */
public class calcular extends ActionBarActivity {

    private Spinner spinner1, spinner2;
    private TextView tvResultado;
    public static int idCarro;
    private int pos1, pos2;
    private ArrayList<Abastecimento> ab;
    private ArrayList<Integer> km = new ArrayList<Integer>();
    private ArrayList<Double> litros = new ArrayList<Double>();
    private Abastecimento abb1 = new Abastecimento(), abb;
    private AbastecimentoDAO dao;

    private Double resultado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcular);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Instância o DAO
        dao = new AbastecimentoDAO(this);

        // Adapta o spinners com as datas
        ArrayAdapter<Abastecimento> adapter = new ArrayAdapter<Abastecimento>(this, android.R.layout.simple_spinner_dropdown_item, dao.ListarAbastecimentos(idCarro));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Relaciona os Spinners
        spinner1 = (Spinner) findViewById(R.id.spinner2);
        spinner2 = (Spinner) findViewById(R.id.spinner3);
        tvResultado = (TextView) findViewById(R.id.tv_calcular_resultado);

        // Seta as adaptações nos spinners
        spinner1.setAdapter(adapter);
        spinner2.setAdapter(adapter);

        // Seleciona data mais recente por padrão o spinner2
        spinner2.setSelection(dao.ListarAbastecimentos(idCarro).size() - 1);
        // ab is filled by a separate call, so its positions match the spinners only while
        // ListarAbastecimentos returns the same order.
        ab = dao.ListarAbastecimentos(idCarro);

        //Define o evento de selecionar a data no spinner1
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pos1 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Define o evento de selecionar a data no spinner2
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pos2 = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Fecha o DAO
        dao.Fechar();
    }

    // Método que calcula os dados
    public void Calcular(View v) {
        // Verifica se o banco de dados possui dados
        if (!dao.ListarAbastecimentos(idCarro).isEmpty()) {

            //Define variável Litros
            Double litros = 0.d;

            // Popula variavel Litros
            for (int i = pos1; i < pos2; i++) {
                abb = ab.get(i);
                litros += abb.getLitros();
            }

            //Define objetos abastecimento
            abb = ab.get(pos2);
            abb1 = ab.get(pos1);

            // Calcula o valor e formata para apenas duas casas decimais
            resultado = (abb.getKm() - abb1.getKm()) / litros;
            // Formatting Infinity or NaN gives "Infinity" or "NaN", which Double.valueOf parses
            // back, so the check below still applies.
            resultado = Double.valueOf(String.format(Locale.US, "%.2f", resultado));

            //Imprime resultado caso não existe divisão por zero
            if (!resultado.isInfinite() && !resultado.isNaN()) {
                tvResultado.setText(resultado + " Km/L");
            }

            //Imprime mensagem de erro caso tenha divisão por zero
            else
                tvResultado.setText(getString(R.string.msg_erro_dados));

            //Mensagem de erro caso banco nao possua dados
        } else
            tvResultado.setText(getString(R.string.msg_erro_dados_none));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
