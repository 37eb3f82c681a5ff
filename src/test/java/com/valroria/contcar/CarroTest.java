package com.valroria.contcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class CarroTest extends Telas {

    @Test
    public void LauncherSemCarrosMostraNaoHaRegistros() {
        Activity tela = Iniciar();
        assertTrue(tela instanceof carro);
        assertEquals("Não há registros!", TextoDaTela(tela));
    }
}
