/*
 * Defines the SQLite schema for three tables, carro, oleo and abastecimentos, together with the
 * column-name constants that the DAOs use in queries and ContentValues. SQLiteOpenHelper calls
 * onCreate only when the database file does not yet exist at version VERSAO. onUpgrade is empty,
 * so raising VERSAO would run it without changing any table. Each DAO creates its own instance,
 * and all of them point at the same database name.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // VERSAO and BANCO_DADOS are static constants, so they already hold their values when this
        // constructor runs, even though they are declared below it.
        super(context, BANCO_DADOS, null, VERSAO);
    }

    // Versão do banco de dados
    private static final int VERSAO = 1;
    // Nome do banco de dados
    private static final String BANCO_DADOS = "tasks";

    // Constantes da tabela Carro
    public static class Carro{
        public static final String TABELA = "carro";

        public static final String _ID = "_id";
        public static final String PLACA = "placa";
        public static final String KM = "km";

        /**
         * COLUNAS is the projection CarroDAO passes to query; a column missing here would make its
         * lookup by name return -1.
         */
        public static final String[] COLUNAS = {_ID, PLACA, KM};
    }

    // Constantes da tabela Oleo
    public static class Oleo{
        public static final String TABELA = "oleo";

        public static final String _ID = "_id";
        public static final String _IDCARRO = "_idCarro";
        public static final String DATA = "data";
        public static final String KM_ATUAL = "km_atual";
        public static final String KM = "km";
        public static final String POSTO = "posto";

        /**
         * KM_ATUAL and KM are separate not-null integer columns; OleoDAO's BuscarObjeto matches on
         * KM_ATUAL, not KM.
         */
        public static final String[] COLUNAS = {_ID,_IDCARRO, DATA, KM_ATUAL, KM, POSTO};
    }

    // Constantes da tabela Abastecimento
    public static class Abastecimento{
        public static final String TABELA = "abastecimentos";

        public static final String _ID = "_id";
        public static final String _IDCARRO = "_idCarro";
        public static final String COMBUSTIVEL = "combustivel";
        public static final String VALOR = "valor";
        public static final String PRECO = "preco";
        public static final String LITROS = "litros";
        public static final String KM = "km";
        public static final String DATA = "data";
        public static final String POSTO = "posto";

        public static final String[] COLUNAS = {_ID, _IDCARRO, COMBUSTIVEL, VALOR, PRECO, LITROS, KM, DATA, POSTO};
    }

    public void onCreate(SQLiteDatabase db) {
        // The three CREATE statements run in order inside one try; an exception skips the
        // remaining ones and is only logged, onCreate then returns normally, and the helper
        // records the version as created.
        try{
            // posto is the only nullable column; VALOR, PRECO and LITROS are declared decimal and
            // read back with getDouble.
            db.execSQL("CREATE TABLE "+Abastecimento.TABELA+"("+Abastecimento._ID+" integer primary key autoincrement,"+
                    Abastecimento._IDCARRO+" integer not null,"+
                    Abastecimento.COMBUSTIVEL+" text not null,"+
                    Abastecimento.VALOR+" decimal not null,"+
                    Abastecimento.PRECO+" decimal not null,"+
                    Abastecimento.LITROS+" decimal not null,"+
                    Abastecimento.KM+" integer not null,"+
                    Abastecimento.DATA+" text not null,"+
                    Abastecimento.POSTO+" text);");
            db.execSQL("CREATE TABLE "+Oleo.TABELA+"("+Oleo._ID+" integer primary key autoincrement,"+
                    Oleo._IDCARRO+" integer not null,"+
                    Oleo.DATA+" text not null,"+
                    Oleo.KM_ATUAL+" integer not null,"+
                    Oleo.KM+" integer not null,"+
                    Oleo.POSTO+" text);");
            db.execSQL("CREATE TABLE "+Carro.TABELA+"("+Carro._ID+" integer primary key autoincrement,"+
                    Carro.PLACA+" text not null,"+
                    Carro.KM+" integer not null);");
        } catch (Exception ex) {
            Log.d("Agenda_Carro","Erro: "+ex.getMessage());
        }
    }

    /**
     * Empty body: a change of VERSAO reaches this method but alters no table.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
