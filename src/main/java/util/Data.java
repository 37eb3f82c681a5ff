package util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.valroria.contcar.cad_consumo;
import com.valroria.contcar.cad_oleo;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of the forms. chamada tells which form opened it: 1 is cad_consumo, 2 is cad_oleo.
 */
public class Data {

    public static int chamada;

    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Abre o calendário na data de hoje
            Calendar hoje = Calendar.getInstance();
            return new DatePickerDialog(getActivity(), this, hoje.get(Calendar.YEAR),
                    hoje.get(Calendar.MONTH), hoje.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateSet(DatePicker view, int ano, int mes, int dia) {
            // Always the same format, since the DAOs look records up by this exact text. The
            // month comes from the picker counting from 0.
            String data = String.format(Locale.US, "%02d/%02d/%04d", dia, mes + 1, ano);
            if (chamada == 1)
                cad_consumo.edtData.setText(data);
            if (chamada == 2)
                cad_oleo.edtData.setText(data);
        }
    }
}
