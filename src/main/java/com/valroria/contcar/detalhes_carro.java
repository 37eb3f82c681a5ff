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

import dao.CarroDAO;

import model.Carro;

import util.Mensagem;

/**
 * Shows the plate and km of one car, with edit and delete in the action bar.
 */
public class detalhes_carro extends ActionBarActivity {
    private TextView tvKm, tvPlaca;
    private CarroDAO dao;
    /**
     * Set by carro before this screen starts and read in each onResume, so it must not be null
     * then.
     */
    public static Carro carro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhes_carro);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //---------    Inicializar Objetos   -----------
        tvPlaca = (TextView) findViewById(R.id.tv_carro_placa);
        tvKm = (TextView) findViewById(R.id.tv_carro_km);
        dao = new CarroDAO(this);
        //---------    /Inicializar Objetos   -----------
    }

    @Override
    protected void onResume() {
        super.onResume();
        //---------     Carregar Campos     -----------
        // A cada retorno, para mostrar o carro depois de editado
        tvPlaca.setText(carro.getPlaca());
        // Adding "" turns km into text, so setText does not treat the number as a resource id.
        tvKm.setText(""+carro.getKm());
        //---------     /Carregar Campos   ------------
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
        getMenuInflater().inflate(R.menu.detalhes_carro, menu);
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
            case R.id.action_carro_editar:
                Intent it = new Intent(this, cad_carro.class);
                // The edit screen receives this same Carro through the static field of cad_carro,
                // set before it starts.
                cad_carro.carro = carro;
                startActivity(it);
                break;
            case R.id.action_carro_deletar:
                AlertDialog.Builder alerta = new AlertDialog.Builder(this);
                alerta.setTitle("Confirmar");
                alerta.setMessage(getString(R.string.msg_excluir_carro));
                alerta.setPositiveButton("Sim",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only after confirmation. On success this screen finishes, and carro
                        // reloads its list in onResume.
                        if(dao.RemoverCarro(carro.get_id())){
                            Mensagem.Msg(detalhes_carro.this, getString(R.string.msg_carro_excluido));
                            finish();
                        } else {
                            Mensagem.Msg(detalhes_carro.this, getString(R.string.msg_carro_erro_excluido));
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
