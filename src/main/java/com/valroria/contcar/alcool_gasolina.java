package com.valroria.contcar;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Compares the gasoline and alcohol prices typed in and shows which fuel to use.
 */
public class alcool_gasolina extends ActionBarActivity {

    private EditText etGasolina, etAlcool;
    private TextView tvResultado;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alcool_gasolina);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Inicializar componentes
        InicializarComponentes();
        
	}

    @Override
    protected void onResume() {
        super.onResume();

        // Adequa visualização
        if(etAlcool.isFocusable() || etGasolina.isFocusable())
            tvResultado.setText("");
    }

    private void InicializarComponentes() {
        etGasolina = (EditText)findViewById(R.id.etGasolina);
        etAlcool = (EditText)findViewById(R.id.etAlcool);
        tvResultado = (TextView)findViewById(R.id.tvResultado);
    }

    // Método para Calcular
    public void CalcularGasolina(View view) {

        // Variavao para validar campos
        boolean validacao = true;

        // Valida gasolina
        if(etGasolina.getText().toString() == null || etGasolina.getText().toString().equals("")) {
            // A flag is used instead of returning early, so both empty fields get their error in
            // one pass.
            validacao = false;
            etGasolina.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Valida alcool
        if(etAlcool.getText().toString() == null || etAlcool.getText().toString().equals("")) {
            validacao = false;
            etAlcool.setError(getString(R.string.erro_campo_obrigatorio));
        }

        // Se os compos forem validados
        if (validacao == true) {

            // Converte valores de gasolina e álcool para double soh para poder multiplicar pelo percentual de 0.7
            Double gasolina = Double.parseDouble(etGasolina.getText().toString());
            Double alcool = Double.parseDouble(etAlcool.getText().toString());
            // Alcohol is weighed against 70% of the gasoline price. With gasoline at 5.00 the
            // threshold is 3.50, so alcohol at 3.60 shows et_gasolina and alcohol at 3.40 shows
            // et_alcool.
            Double resultado = gasolina * 0.7;

            //habilita a visualização do TextView
            tvResultado.setVisibility(View.VISIBLE);

            // Faz a avaliação e imprime na tela
            if(resultado < alcool)
                tvResultado.setText(getString(R.string.et_gasolina));
            else
                tvResultado.setText(getString(R.string.et_alcool));

            etGasolina.clearFocus();
            etAlcool.clearFocus();

        }

    }


}
