/*
 * Shows the given text to the user as a long-duration Android Toast from any Context.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public class Mensagem {

    public static void Msg(Context context, String aviso) {
        Toast.makeText(context, aviso, Toast.LENGTH_LONG).show();
    }

}
