/*
 * Robolectric tests of the car screens, driven through Telas as a user would: the launcher list,
 * the new-car form, the details screen and deletion. Cars are written straight through CarroDAO by
 * NovoCarro, then each test opens screens from the launcher and follows the Intents they start
 * with Proxima. Results are checked on what the screens show (row texts, field errors, toasts, the
 * empty-list text) and on the database read back through CarroDAO. Rotation (Girar) and going back
 * (Voltar) check that typed values survive recreation and that screens under the top one refresh
 * when resumed.
 */
package com.valroria.contcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dao.CarroDAO;

public class CarroTest extends Telas {

    @Test
    public void LauncherSemCarrosMostraNaoHaRegistros() {
        // With an empty database the launcher is the car list, which puts a single TextView in
        // place of the list.
        Activity tela = Iniciar();
        assertTrue(tela instanceof carro);
        assertEquals("Não há registros!", TextoDaTela(tela));
    }

    @Test
    public void ListaMostraCadaCarroETocarAbreSeuMenu() {
        NovoCarro("ABC1234", 1000);
        // Only the second id is kept, because the tap below goes to row 1.
        int id = NovoCarro("XYZ9876", 2500);
        ListView lista = Iniciar().findViewById(R.id.lv_carro);
        assertEquals(2, lista.getCount());
        // Row 1 holds the second car saved, and its km carries the "Km" suffix from the adapter.
        assertEquals("XYZ9876", Texto(Linha(lista, 1), R.id.tv_list_data));
        assertEquals("2500Km", Texto(Linha(lista, 1), R.id.tv_list_oleo_km_troca));

        shadowOf(lista).performItemClick(1);
        // A tap on a row opens the car menu and leaves that car's id in the static main.idCarro.
        assertTrue(Proxima() instanceof main);
        assertEquals(id, main.idCarro);
    }

    @Test
    public void CadastrarCarroPedeOsCamposEVoltaParaALista() {
        Menu(Iniciar(), R.id.action_carro_novo);
        Activity cad = Proxima();
        // Saving the empty form marks both fields with the same required-field error and writes
        // nothing.
        Menu(cad, R.id.action_carro_salvar);
        String erro = cad.getString(R.string.erro_campo_obrigatorio);
        assertEquals(erro, Erro(cad, R.id.et_carro_placa));
        assertEquals(erro, Erro(cad, R.id.et_carro_km));
        assertTrue(new CarroDAO(cad).ListarCarros().isEmpty());

        Escrever(cad, R.id.et_carro_placa, "ABC1234");
        Escrever(cad, R.id.et_carro_km, "1200");
        Menu(cad, R.id.action_carro_salvar);
        // A valid save shows msg_cadastrou and starts a fresh list rather than returning to the
        // old one.
        assertEquals(cad.getString(R.string.msg_cadastrou), Toast());
        Activity novaLista = Proxima();
        ListView lista = novaLista.findViewById(R.id.lv_carro);
        assertEquals(1, lista.getCount());
        assertEquals("ABC1234", Texto(Linha(lista, 0), R.id.tv_list_data));
        // A primeira lista, vazia até aqui, mostra o carro ao voltar
        assertEquals(1, ((ListView) Voltar(novaLista).findViewById(R.id.lv_carro)).getCount());
    }

    @Test
    public void DetalhesMostramOCarroEEditarAtualizaOMesmo() {
        NovoCarro("ABC1234", 1000);
        // Details are reached by long-pressing row 0 and choosing bt_carro_detalhes from the
        // context menu.
        MenuDeContexto(Iniciar().findViewById(R.id.lv_carro), 0, R.id.bt_carro_detalhes);
        Activity detalhes = Proxima();
        assertEquals("ABC1234", Texto(detalhes, R.id.tv_carro_placa));
        // Details show the bare km, "1000", without the list's "Km" suffix.
        assertEquals("1000", Texto(detalhes, R.id.tv_carro_km));

        Menu(detalhes, R.id.action_carro_editar);
        Activity cad = Proxima();
        assertEquals("ABC1234", Texto(cad, R.id.et_carro_placa));
        // The edit form opens filled with the car's current values.
        assertEquals("1000", Texto(cad, R.id.et_carro_km));
        Escrever(cad, R.id.et_carro_km, "1500");
        // Recreating the form before saving checks that the typed km survives the saved state and
        // the save still updates this car.
        cad = Girar();
        Menu(cad, R.id.action_carro_salvar);
        assertEquals(cad.getString(R.string.msg_atualizou), Toast());
        Activity novaLista = Proxima();
        ListView lista = novaLista.findViewById(R.id.lv_carro);
        // One row after saving means the same car was updated, not a second one inserted.
        assertEquals(1, lista.getCount());
        assertEquals("1500Km", Texto(Linha(lista, 0), R.id.tv_list_oleo_km_troca));
        // Os detalhes, por baixo da nova lista, mostram o km editado ao voltar
        assertEquals("1500", Texto(Voltar(novaLista), R.id.tv_carro_km));
    }

    @Test
    public void ExcluirPelaListaSoDepoisDoSim() {
        NovoCarro("ABC1234", 1000);
        ListView lista = Iniciar().findViewById(R.id.lv_carro);
        MenuDeContexto(lista, 0, R.id.bt_carro_deletar);
        // Answering "Não" leaves the car in the database.
        Responder("Não");
        assertEquals(1, new CarroDAO(RuntimeEnvironment.getApplication()).ListarCarros().size());

        MenuDeContexto(lista, 0, R.id.bt_carro_deletar);
        Responder("Sim");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_carro_excluido), Toast());
        // After "Sim" a new list opens and, with no cars left, shows the empty text.
        assertEquals("Não há registros!", TextoDaTela(Proxima()));
    }

    @Test
    public void ExcluirPelosDetalhes() {
        int id = NovoCarro("ABC1234", 1000);
        MenuDeContexto(Iniciar().findViewById(R.id.lv_carro), 0, R.id.bt_carro_detalhes);
        Activity detalhes = Proxima();
        Menu(detalhes, R.id.action_carro_deletar);
        Responder("Sim");
        assertEquals(detalhes.getString(R.string.msg_carro_excluido), Toast());
        // Deleting from the details finishes that screen and BuscarCarro then finds nothing for
        // the id.
        assertTrue(detalhes.isFinishing());
        assertNull(new CarroDAO(detalhes).BuscarCarro(id));
    }
}
