/*
 * Robolectric tests of the car menu screen and what it opens: the oil-change warning shown on
 * entry, the buttons to the álcool-or-gasolina, consumo and troca_oleo screens, the price
 * comparison, and the parent screen each screen declares for Up navigation. Cars and oil changes
 * are written through the DAOs by Telas helpers, and the warning is checked through
 * ShadowAlertDialog.
 */
package com.valroria.contcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.support.v4.app.NavUtils;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainTest extends Telas {

    @Test
    public void MenuAvisaDaTrocaDeOleoEAbreAsTresTelas() {
        // Car at 49200 km with the next change at 50000, 800 km away, which is expected to raise
        // the warning.
        int id = NovoCarro("ABC1234", 49200);
        NovoOleo(id, "01/12/2026", 45000, 50000);
        Activity menu = MenuDoCarro(0);
        assertEquals("Troca de Óleo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        Tocar(menu, "Álcool ou Gasolina");
        assertTrue(Proxima() instanceof alcool_gasolina);
        Tocar(menu, "Consumo");
        assertTrue(Proxima() instanceof consumo);
        // The opened screens read the car id from their own static idCarro.
        assertEquals(id, consumo.idCarro);
        Tocar(menu, "Troca de Óleo");
        assertTrue(Proxima() instanceof troca_oleo);
        assertEquals(id, troca_oleo.idCarro);
    }

    // Longe da troca, ou sem troca de óleo, não há aviso
    @Test
    public void MenuNaoAvisaLongeDaTrocaNemSemTroca() {
        // This car at 48000 km is 2000 km from its change at 50000; the second car has no oil
        // change at all.
        NovoOleo(NovoCarro("ABC1234", 48000), "01/12/2026", 45000, 50000);
        NovoCarro("XYZ9876", 90000);
        MenuDoCarro(0);
        MenuDoCarro(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void AlcoolOuGasolina() {
        NovoCarro("ABC1234", 1000);
        Tocar(MenuDoCarro(0), "Álcool ou Gasolina");
        Activity tela = Proxima();
        // With both prices empty each field gets the required-field error and the result stays
        // hidden.
        Tocar(tela, "Calcular");
        assertEquals(tela.getString(R.string.erro_campo_obrigatorio), Erro(tela, R.id.etGasolina));
        assertEquals(tela.getString(R.string.erro_campo_obrigatorio), Erro(tela, R.id.etAlcool));
        assertEquals(View.GONE, tela.findViewById(R.id.tvResultado).getVisibility());

        Escrever(tela, R.id.etGasolina, "5.00");
        Escrever(tela, R.id.etAlcool, "3.40");
        Tocar(tela, "Calcular");
        assertEquals(View.VISIBLE, tela.findViewById(R.id.tvResultado).getVisibility());
        // Álcool at 3.40 against gasolina 5.00 (68% of it) gives et_alcool.
        assertEquals(tela.getString(R.string.et_alcool), Texto(tela, R.id.tvResultado));
        Escrever(tela, R.id.etAlcool, "3.60");
        Tocar(tela, "Calcular");
        // Álcool at 3.60 (72% of 5.00) gives et_gasolina instead.
        assertEquals(tela.getString(R.string.et_gasolina), Texto(tela, R.id.tvResultado));
    }

    // O Up de cada tela vai para a tela pai que o manifest declara
    @Test
    public void CadaTelaTemSuaTelaPai() throws Exception {
        // Pairs of screen and declared parent; carro, the launcher, has none, so null is expected.
        Class<?>[][] pais = {
                {main.class, carro.class}, {cad_carro.class, carro.class}, {detalhes_carro.class, carro.class},
                {alcool_gasolina.class, main.class}, {consumo.class, main.class}, {troca_oleo.class, main.class},
                {cad_consumo.class, consumo.class}, {detalhes.class, consumo.class}, {calcular.class, consumo.class},
                {cad_oleo.class, troca_oleo.class}, {detalhes_oleo.class, troca_oleo.class}, {carro.class, null}};
        Application app = RuntimeEnvironment.getApplication();
        // The screen's simple name is the assertion message, so a failure tells which screen is
        // wrong.
        for (Class<?>[] tela : pais)
            assertEquals(tela[0].getSimpleName(), tela[1] == null ? null : tela[1].getName(),
                    NavUtils.getParentActivityName(app, new ComponentName(app, tela[0])));
    }
}
