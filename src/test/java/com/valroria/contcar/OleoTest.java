/*
 * Robolectric tests of the oil-change screens reached through the car menu's "Troca de Óleo"
 * button: the per-car list, the form, the details, editing and deletion. NovoOleo writes records
 * straight through OleoDAO with the current km before the change km and posto "Posto". Checks
 * cover the row texts, the required fields, the date set through the picker, the car's km taken
 * from the current km on save, and that an older change does not lower the car's km. A second car
 * is added where a test must show that a list or an edit stays with its own car.
 */
package com.valroria.contcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dao.CarroDAO;
import dao.OleoDAO;

import model.Oleo;

public class OleoTest extends Telas {

    // Abre a lista de trocas de óleo do carro da linha, pelo menu do carro
    private Activity TrocaOleo(int linha) {
        // Restarts from the launcher and taps that row's car, so the oil screen gets that car's
        // id.
        Tocar(MenuDoCarro(linha), "Troca de Óleo");
        return Proxima();
    }

    /**
     * Reads the database directly, independent of any screen's refresh.
     */
    private List<Oleo> Trocas(int idCarro) {
        return new OleoDAO(RuntimeEnvironment.getApplication()).ListarOleo(idCarro);
    }

    @Test
    public void ListaMostraAsTrocasDoCarroETocarAbreOsDetalhes() {
        int id = NovoCarro("ABC1234", 1000);
        NovoCarro("XYZ9876", 2000);
        NovoOleo(id, "01/06/2026", 40000, 45000);
        NovoOleo(id, "01/12/2026", 45000, 50000);
        ListView lista = TrocaOleo(0).findViewById(R.id.oleo_lv);
        assertEquals(2, lista.getCount());
        // Row 1 is the second change saved for this car.
        assertEquals("01/12/2026", Texto(Linha(lista, 1), R.id.tv_list_data));
        assertEquals("Troca: 50000Km", Texto(Linha(lista, 1), R.id.tv_list_oleo_km_troca));
        // The current km 45000 is shown as "Atual", beside the change km 50000 as "Troca".
        assertEquals("Atual: 45000Km", Texto(Linha(lista, 1), R.id.tv_list_litros));

        shadowOf(lista).performItemClick(1);
        assertEquals("01/12/2026", Texto(Proxima(), R.id.tv_oleo_data));
        // Position 1 is the second car, which has no oil changes, so the empty text is shown.
        assertEquals("Não há registros!", TextoDaTela(TrocaOleo(1)));
    }

    @Test
    public void CadastrarTrocaAtualizaOKmDoCarroComOKmAtual() {
        int id = NovoCarro("ABC1234", 1000);
        Menu(TrocaOleo(0), R.id.action_oleo_criar);
        Activity cad = Proxima();
        // Saving the empty form flags date, km atual and km troca as required and saves nothing.
        Menu(cad, R.id.action_oleo_salvar);
        for (int campo : new int[]{R.id.oleo_et_data, R.id.oleo_et_km_atual, R.id.oleo_et_km_troca})
            assertEquals(cad.getString(R.string.erro_campo_obrigatorio), Erro(cad, campo));
        assertTrue(Trocas(id).isEmpty());

        // Month 12 in the picker becomes "10/12/2026" through Data's format.
        EscolherData(cad, R.id.oleo_et_data, 2026, 12, 10);
        Escrever(cad, R.id.oleo_et_km_atual, "45000");
        Escrever(cad, R.id.oleo_et_km_troca, "50000");
        Escrever(cad, R.id.oleo_et_posto, "Posto Central");
        Menu(cad, R.id.action_oleo_salvar);
        assertEquals(cad.getString(R.string.msg_cadastrou), Toast());
        // The car's km moves from 1000 to the change's km atual, 45000.
        assertEquals(45000, (int) new CarroDAO(cad).BuscarCarro(id).getKm());
        Activity detalhes = Proxima();
        assertEquals("10/12/2026", Texto(detalhes, R.id.tv_oleo_data));
        assertEquals("50000", Texto(detalhes, R.id.tv_oleo_km_troca));
        // Back from the new details resumes the oil list, now with the saved change.
        assertEquals(1, ((ListView) Voltar(detalhes).findViewById(R.id.oleo_lv)).getCount());
    }

    // A troca editada fica com o seu carro, não com o último usado em cad_oleo
    @Test
    public void DetalhesEditarEExcluir() {
        NovoCarro("ABC1234", 1000);
        // Car already at 46000 km, above the change's km atual of 45000.
        int id = NovoCarro("XYZ9876", 46000);
        NovoOleo(id, "01/12/2026", 45000, 50000);
        shadowOf((ListView) TrocaOleo(1).findViewById(R.id.oleo_lv)).performItemClick(0);
        Activity detalhes = Proxima();
        assertEquals("01/12/2026", Texto(detalhes, R.id.tv_oleo_data));
        assertEquals("45000", Texto(detalhes, R.id.tv_oleo_km_atual));
        assertEquals("50000", Texto(detalhes, R.id.tv_oleo_km_troca));
        // "Posto" is the station NovoOleo writes.
        assertEquals("Posto", Texto(detalhes, R.id.tv_oleo_posto));

        Menu(detalhes, R.id.bt_oleo_editar);
        Activity cad = Proxima();
        // The edit form opens filled with the stored kms.
        assertEquals("45000", Texto(cad, R.id.oleo_et_km_atual));
        assertEquals("50000", Texto(cad, R.id.oleo_et_km_troca));
        Escrever(cad, R.id.oleo_et_km_troca, "55000");
        // Recreating the form checks that the typed km troca survives the saved state.
        cad = Girar();
        Menu(cad, R.id.action_oleo_salvar);
        assertEquals(cad.getString(R.string.msg_atualizou), Toast());
        // getKm returns the change km, now 55000.
        assertEquals(55000, Trocas(id).get(0).getKm());
        // Uma troca antiga não faz o km do carro voltar
        assertEquals(46000, (int) new CarroDAO(cad).BuscarCarro(id).getKm());

        detalhes = Proxima();
        // After the save the new details screen deletes the same change once "Sim" is answered.
        Menu(detalhes, R.id.bt_oleo_deletar);
        Responder("Sim");
        assertEquals(detalhes.getString(R.string.msg_oleo_excluido), Toast());
        assertTrue(Trocas(id).isEmpty());
    }
}
