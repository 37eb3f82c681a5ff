package com.valroria.contcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the screens as a user does: starts the manifest's launcher and opens each screen that the
 * previous one started, with the Intent it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Telas {

    // Inicia a tela que o manifest marca como launcher
    protected Activity Iniciar() {
        Application app = RuntimeEnvironment.getApplication();
        return Abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    // Abre a última tela iniciada pela aplicação
    protected Activity Proxima() {
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Abrir(it);
    }

    private Activity Abrir(Intent it) {
        try {
            Class<? extends Activity> tela = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(tela, it).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // Texto que a tela mostra no lugar da lista quando não há registros
    protected String TextoDaTela(Activity tela) {
        View conteudo = ((ViewGroup) tela.findViewById(android.R.id.content)).getChildAt(0);
        return conteudo instanceof TextView ? ((TextView) conteudo).getText().toString() : null;
    }
}
