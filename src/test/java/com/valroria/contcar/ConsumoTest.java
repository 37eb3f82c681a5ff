/*
 * Robolectric tests of the refuel screens reached through the car menu's "Consumo" button: the
 * per-car list, the form, the details and the km-per-litre screen. Refuels are written straight
 * through AbastecimentoDAO by NovoAbastecimento, which sets preco to valor / litros, so 250 over
 * 50 litres gives 5.0. Tests then check what the screens show, what the DAO holds and how the
 * car's km in CarroDAO changes. A second car with no refuels is added where a test needs to prove
 * that the list and the calculation only use the chosen car's records, and rotation and back
 * navigation check that edits survive and resumed screens refresh.
 */
package com.valroria.contcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dao.AbastecimentoDAO;
import dao.CarroDAO;

import model.Abastecimento;

public class ConsumoTest extends Telas {

    // Abre a lista de abastecimentos do carro da linha, pelo menu do carro
    private Activity Consumo(int linha) {
        // Each call restarts from the launcher and taps the car at that row, so the consumo screen
        // gets that car's id.
        Tocar(MenuDoCarro(linha), "Consumo");
        return Proxima();
    }

    /**
     * Reads the database directly, so the checks do not depend on any screen having refreshed.
     */
    private List<Abastecimento> Abastecimentos(int idCarro) {
        return new AbastecimentoDAO(RuntimeEnvironment.getApplication()).ListarAbastecimentos(idCarro);
    }

    @Test
    public void ListaMostraOsAbastecimentosDoCarroETocarAbreOsDetalhes() {
        int id = NovoCarro("ABC1234", 1000);
        NovoCarro("XYZ9876", 2000);
        // valor 250 over 50 litres makes preco 5, which the edit test relies on as well.
        NovoAbastecimento(id, "Gasolina", 250, 50, 1500, "01/12/2026");
        NovoAbastecimento(id, "Álcool", 120, 40, 1900, "08/12/2026");
        ListView lista = Consumo(0).findViewById(R.id.listView);
        assertEquals(2, lista.getCount());
        assertEquals("01/12/2026", Texto(Linha(lista, 0), R.id.tv_list_data));
        // The row shows valor with "R$" and litres with "Litros", both as Double text, so 250
        // becomes "R$250.0".
        assertEquals("R$250.0", Texto(Linha(lista, 0), R.id.tv_list_oleo_km_troca));
        assertEquals("50.0Litros", Texto(Linha(lista, 0), R.id.tv_list_litros));
        ImageView icone = Linha(lista, 1).findViewById(R.id.tv_list_imagem);
        // The row icon follows the fuel, so the "Álcool" refuel at row 1 shows icon_alcool.
        assertEquals(R.drawable.icon_alcool, shadowOf(icone.getDrawable()).getCreatedFromResId());

        shadowOf(lista).performItemClick(1);
        assertEquals("08/12/2026", Texto(Proxima(), R.id.tv_detalhes_data));
        // Row 1 is the second car, which has no refuels, so its list is replaced by the empty
        // text.
        assertEquals("Não há registros!", TextoDaTela(Consumo(1)));
    }

    @Test
    public void CadastrarAbastecimentoCalculaLitrosEAtualizaOKmDoCarro() {
        int id = NovoCarro("ABC1234", 1000);
        Menu(Consumo(0), R.id.action_consumo_criar);
        Activity cad = Proxima();
        // Saving the empty form flags valor, preco, km and data as required and saves nothing.
        Menu(cad, R.id.action_consumo_salvar);
        for (int campo : new int[]{R.id.edt_valor, R.id.edt_preco, R.id.edt_km, R.id.edt_data})
            assertEquals(cad.getString(R.string.erro_campo_obrigatorio), Erro(cad, campo));
        assertTrue(Abastecimentos(id).isEmpty());

        Escrever(cad, R.id.edt_valor, "250");
        Escrever(cad, R.id.edt_preco, "5");
        Escrever(cad, R.id.edt_km, "1450");
        Escrever(cad, R.id.edt_posto, "Posto Central");
        // The date is set through the field's picker with month 12, and Data formats it as
        // "05/12/2026".
        EscolherData(cad, R.id.edt_data, 2026, 12, 5);
        Menu(cad, R.id.action_consumo_salvar);
        assertEquals(cad.getString(R.string.msg_cadastrou), Toast());
        // The refuel's km 1450 is above the car's 1000, so the car's km becomes 1450.
        assertEquals(1450, (int) new CarroDAO(cad).BuscarCarro(id).getKm());
        Activity detalhes = Proxima();
        // The spinner was never touched, so the fuel is its default "Gasolina".
        assertEquals("Gasolina", Texto(detalhes, R.id.tv_detalhes_combustivel));
        // Litres are derived on save: valor 250 over preco 5 gives 50.0.
        assertEquals("50.0", Texto(detalhes, R.id.tv_detalhes_litros));
        assertEquals("05/12/2026", Texto(detalhes, R.id.tv_detalhes_data));
        assertEquals("Posto Central", Texto(detalhes, R.id.tv_detalhes_posto));
        // Going back from the new details resumes the refuel list, which now shows the saved
        // record.
        assertEquals(1, ((ListView) Voltar(detalhes).findViewById(R.id.listView)).getCount());
    }

    // O abastecimento editado fica com o seu carro, não com o último usado em cad_consumo
    @Test
    public void DetalhesEditarEExcluir() {
        NovoCarro("ABC1234", 1000);
        int id = NovoCarro("XYZ9876", 3000);
        // A refuel at km 2400 on a car already at 3000, used below to check that the car's km is
        // not lowered.
        NovoAbastecimento(id, "Diesel", 250, 50, 2400, "01/12/2026");
        // Position 1 is the second car, so this list only holds its Diesel refuel.
        shadowOf((ListView) Consumo(1).findViewById(R.id.listView)).performItemClick(0);
        Activity detalhes = Proxima();
        assertEquals("Diesel", Texto(detalhes, R.id.tv_detalhes_combustivel));
        assertEquals("250.0", Texto(detalhes, R.id.tv_detalhes_valor));
        assertEquals("5.0", Texto(detalhes, R.id.tv_detalhes_preco));
        assertEquals("2400", Texto(detalhes, R.id.tv_detalhes_km));

        Menu(detalhes, R.id.bt_detalhes_editar);
        Activity cad = Proxima();
        assertEquals("250.0", Texto(cad, R.id.edt_valor));
        assertEquals("01/12/2026", Texto(cad, R.id.edt_data));
        // The form selects the stored fuel in the spinner when it opens for editing.
        assertEquals("Diesel", ((Spinner) cad.findViewById(R.id.spinner)).getSelectedItem());
        Escrever(cad, R.id.edt_valor, "300");
        // The form is recreated before saving, so the typed valor must survive the saved state.
        cad = Girar();
        Menu(cad, R.id.action_consumo_salvar);
        assertEquals(cad.getString(R.string.msg_atualizou), Toast());
        // Litres are recalculated from the new valor: 300 over preco 5 gives 60.0.
        assertEquals(60.0, Abastecimentos(id).get(0).getLitros(), 0);
        // Um abastecimento antigo não faz o km do carro voltar
        assertEquals(3000, (int) new CarroDAO(cad).BuscarCarro(id).getKm());

        // Saving an edit opens the details of the edited refuel.
        detalhes = Proxima();
        assertEquals("Diesel", Texto(detalhes, R.id.tv_detalhes_combustivel));
        // Os detalhes de antes da edição mostram o valor editado ao voltar
        detalhes = Voltar(detalhes);
        assertEquals("300.0", Texto(detalhes, R.id.tv_detalhes_valor));
        // Deleting from the details removes the refuel once "Sim" is answered.
        Menu(detalhes, R.id.bt_detalhes_deletar);
        Responder("Sim");
        assertEquals(detalhes.getString(R.string.msg_abastecimento_excluido), Toast());
        assertTrue(Abastecimentos(id).isEmpty());
    }

    @Test
    public void KmPorLitroEntreDoisAbastecimentos() {
        int id = NovoCarro("ABC1234", 1000);
        NovoCarro("XYZ9876", 2000);
        // Three refuels at 10000, 10500 and 11000 km with 40, 50 and 30 litres.
        NovoAbastecimento(id, "Gasolina", 200, 40, 10000, "01/12/2026");
        NovoAbastecimento(id, "Gasolina", 250, 50, 10500, "08/12/2026");
        NovoAbastecimento(id, "Gasolina", 150, 30, 11000, "15/12/2026");
        Menu(Consumo(0), R.id.action_consumo_todos);
        Activity tela = Proxima();
        // spinner3 is the second date choice, which starts on the last refuel.
        Spinner segundo = tela.findViewById(R.id.spinner3);
        assertEquals("15/12/2026", segundo.getSelectedItem().toString());
        Tocar(tela, "Calcular");
        // 11.11 equals 1000 / 90: the 1000 km from 10000 to 11000 over the 40 + 50 litres of the
        // first two refuels.
        assertEquals("11.11 Km/L", Texto(tela, R.id.tv_calcular_resultado));

        segundo.setSelection(0);
        // Spinner selection callbacks are posted to the main looper, so they must run before
        // Calcular reads the choice.
        Esperar();
        Tocar(tela, "Calcular");
        // Choosing position 0 in the second spinner makes Calcular show msg_erro_dados instead of
        // a result.
        assertEquals(tela.getString(R.string.msg_erro_dados), Texto(tela, R.id.tv_calcular_resultado));

        Menu(Consumo(1), R.id.action_consumo_todos);
        tela = Proxima();
        Tocar(tela, "Calcular");
        // The second car has no refuels, so Calcular shows msg_erro_dados_none.
        assertEquals(tela.getString(R.string.msg_erro_dados_none), Texto(tela, R.id.tv_calcular_resultado));
    }
}
