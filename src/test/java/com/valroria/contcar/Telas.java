package com.valroria.contcar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dao.AbastecimentoDAO;
import dao.CarroDAO;
import dao.OleoDAO;

import java.util.ArrayList;
import java.util.List;

import model.Abastecimento;
import model.Carro;
import model.Oleo;

/**
 * Drives the screens as a user does: starts the manifest's launcher, taps what the screens offer
 * and opens each screen that the previous one started, with the Intent it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Telas {
    private final List<ActivityController<? extends Activity>> telas = new ArrayList<>();

    // Inicia a tela que o manifest marca como launcher
    protected Activity Iniciar() {
        Application app = RuntimeEnvironment.getApplication();
        return Abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    // Abre a última tela iniciada pela aplicação
    protected Activity Proxima() {
        Intent it = null, proximo;
        while ((proximo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            it = proximo;
        assertNotNull("nenhuma tela foi iniciada", it);
        return Abrir(it);
    }

    private Activity Abrir(Intent it) {
        try {
            Class<? extends Activity> tela = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controle = Robolectric.buildActivity(tela, it).setup();
            telas.add(controle);
            Esperar();
            return controle.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // Executa o que as telas deixaram na fila da thread principal e encerra as que terminaram,
    // como o Android faz depois de finish
    protected void Esperar() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> tela : telas)
            if (tela.get().isFinishing() && !tela.get().isDestroyed())
                tela.pause().stop().destroy();
    }

    // Sai da tela pelo Voltar e retoma a tela de baixo, como o Android faz
    protected Activity Voltar(Activity tela) {
        tela.onBackPressed();
        Esperar();
        for (int i = telas.size() - 1; ; i--)
            if (!telas.get(i).get().isFinishing())
                return telas.get(i).pause().stop().restart().resume().get();
    }

    // Gira a última tela aberta: o Android a destrói e a cria de novo com o estado salvo
    protected Activity Girar() {
        return telas.get(telas.size() - 1).recreate().get();
    }

    // Toca um item do menu da action bar, que precisa estar no menu da tela
    protected void Menu(Activity tela, int item) {
        Menu menu = new RoboMenu(tela);
        tela.onCreateOptionsMenu(menu);
        assertNotNull("item fora do menu", menu.findItem(item));
        tela.onOptionsItemSelected(menu.findItem(item));
        Esperar();
    }

    // Pressiona uma linha da lista e escolhe um item do menu de contexto
    protected void MenuDeContexto(ListView lista, int posicao, int item) {
        lista.getChildAt(posicao).performLongClick();
        Esperar();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView itens = menu.getListView();
        for (int i = 0; i < itens.getCount(); i++)
            if (((MenuItem) itens.getAdapter().getItem(i)).getItemId() == item)
                shadowOf(itens).performItemClick(i);
        Esperar();
    }

    // Responde "Sim" ou "Não" na última caixa de confirmação
    protected void Responder(String resposta) {
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        int botao = resposta.equals("Sim") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        alerta.getButton(botao).performClick();
        Esperar();
    }

    // Toca o botão da tela que tem este texto
    protected void Tocar(Activity tela, String texto) {
        ArrayList<View> botoes = new ArrayList<>();
        tela.getWindow().getDecorView().findViewsWithText(botoes, texto, View.FIND_VIEWS_WITH_TEXT);
        botoes.get(0).performClick();
        Esperar();
    }

    protected void Escrever(Activity tela, int campo, String texto) {
        ((EditText) tela.findViewById(campo)).setText(texto);
    }

    protected String Texto(View tela, int campo) {
        return ((TextView) tela.findViewById(campo)).getText().toString();
    }

    protected String Texto(Activity tela, int campo) {
        return Texto(tela.getWindow().getDecorView(), campo);
    }

    protected CharSequence Erro(Activity tela, int campo) {
        return ((EditText) tela.findViewById(campo)).getError();
    }

    protected String Toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // Linha da lista, como o adapter da tela a mostra
    protected View Linha(ListView lista, int posicao) {
        return lista.getAdapter().getView(posicao, null, lista);
    }

    // Texto que a tela mostra no lugar da lista quando não há registros
    protected String TextoDaTela(Activity tela) {
        View conteudo = ((ViewGroup) tela.findViewById(android.R.id.content)).getChildAt(0);
        return conteudo instanceof TextView ? ((TextView) conteudo).getText().toString() : null;
    }

    // Grava um carro no banco, como cad_carro grava
    protected int NovoCarro(String placa, int km) {
        return (int) new CarroDAO(RuntimeEnvironment.getApplication()).SalvarCarro(new Carro(null, placa, km));
    }

    // Grava um abastecimento no banco, como cad_consumo grava
    protected void NovoAbastecimento(int idCarro, String combustivel, double valor, double litros, int km, String data) {
        new AbastecimentoDAO(RuntimeEnvironment.getApplication()).SalvarAbastecimento(
                new Abastecimento(null, idCarro, combustivel, valor, valor / litros, litros, km, data, "Posto"));
    }

    // Abre o menu do carro da linha, tocando-a na lista de carros
    protected Activity MenuDoCarro(int linha) {
        shadowOf((ListView) Iniciar().findViewById(R.id.lv_carro)).performItemClick(linha);
        return Proxima();
    }

    // Escolhe a data no seletor que o campo abre ao ser tocado
    protected void EscolherData(Activity tela, int campo, int ano, int mes, int dia) {
        tela.findViewById(campo).performClick();
        Esperar();
        DatePickerDialog seletor = (DatePickerDialog) ShadowDialog.getLatestDialog();
        seletor.updateDate(ano, mes - 1, dia);
        seletor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Esperar();
    }

    // Grava uma troca de óleo no banco, como cad_oleo grava
    protected void NovoOleo(int idCarro, String data, int kmAtual, int kmTroca) {
        new OleoDAO(RuntimeEnvironment.getApplication()).SalvarOleo(new Oleo(null, idCarro, data, kmAtual, kmTroca, "Posto"));
    }
}
