/*
 * Stores and reads oil-change records in the oleo table, linked to a car through _idCarro and
 * holding a date, two km values and a posto. Each instance owns a DatabaseHelper; getDatabase
 * opens the writable database lazily and shares that handle with all methods until Fechar closes
 * the helper and clears it. The filtered reads go through CriarOleo, ListarTodos fills objects
 * through setters, and SalvarOleo updates or inserts depending on whether the Oleo already has an
 * ID.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.Oleo;

public class OleoDAO {
    // Instância do banco de dados
    private SQLiteDatabase database;
    /**
     * Built in the constructor; the cached database handle it hands out is null until the first
     * getDatabase call and again after Fechar.
     */
    private DatabaseHelper databaseHelper;

    public OleoDAO(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * The first call opens the database; later calls reuse the same handle.
     */
    private SQLiteDatabase getDatabase() {
        if(database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }

    // Cria objeto Oleo
    private Oleo CriarOleo(Cursor cursor){
        // Columns are read by name, so the arguments must follow the Oleo constructor order: ID,
        // car ID, date, KM_ATUAL, KM, posto.
        Oleo oleo = new Oleo(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Oleo._ID)),
                             cursor.getInt((cursor.getColumnIndex(DatabaseHelper.Oleo._IDCARRO))),
                             cursor.getString(cursor.getColumnIndex(DatabaseHelper.Oleo.DATA)),
                             cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Oleo.KM_ATUAL)),
                             cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Oleo.KM)),
                             cursor.getString(cursor.getColumnIndex(DatabaseHelper.Oleo.POSTO)));
        return oleo;
    }

    // Lista os Oleos
    public ArrayList<Oleo> ListarOleo(int idCarro){
        // Executa query a tabela Oleo a partir do idCarro
        Cursor cursor = getDatabase().query(DatabaseHelper.Oleo.TABELA,
                                            DatabaseHelper.Oleo.COLUNAS,
                                            DatabaseHelper.Oleo._IDCARRO+" = ?",
                                            new String[]{Integer.toString(idCarro)},
                                            null,
                                            null,
                                            null);
        // An empty list, not null, is returned when the car has no oil records.
        ArrayList<Oleo> lista = new ArrayList<>();

        Oleo oleo;
        while(cursor.moveToNext()){
            oleo = CriarOleo(cursor);
            lista.add(oleo);
        }
        cursor.close();
        return lista;
    }

    // Busca Oleo por data e km atual
    public Oleo BuscarObjeto(String data,
                                  int kmAtual) {
        // Executa query na tabela Oleo com as colunas e condições específicas
        Cursor cursor = getDatabase().query(DatabaseHelper.Oleo.TABELA,
                                            DatabaseHelper.Oleo.COLUNAS,
                                            DatabaseHelper.Oleo.DATA+" = ?"+" AND "+
                                                    DatabaseHelper.Oleo.KM_ATUAL+" = ?",
                                            new String[]{data, Integer.toString(kmAtual)},
                                            null,
                                            null,
                                            null);
        Oleo oleo;
        // Only the first row is kept when several share the same data and KM_ATUAL, and with no
        // ORDER BY that is whichever row SQLite returns first; null when none match.
        if(cursor.moveToNext()){
            oleo = CriarOleo(cursor);
            cursor.close();
        } else {
            oleo = null;
            cursor.close();
        }
        return oleo;
    }

    /**
     * Reads every car's rows, unlike ListarOleo, and builds each object with setters on a
     * no-argument Oleo.
     */
    public ArrayList<Oleo>ListarTodos() {
        // Executa query
        Cursor cursor = getDatabase().query(DatabaseHelper.Oleo.TABELA,
                                            DatabaseHelper.Oleo.COLUNAS,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null);

        // Preenche a lista com os dados do banco de dados
        ArrayList<Oleo> lista = new ArrayList<>();
        Oleo oleo;

        try {
            while (cursor.moveToNext()) {
                oleo = new Oleo();
                oleo.set_id(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Oleo._ID)));
                oleo.set_idCarro(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Oleo._IDCARRO)));
                oleo.setData(cursor.getString(cursor.getColumnIndex(DatabaseHelper.Oleo.DATA)));
                oleo.setKm_atual(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Oleo.KM_ATUAL)));
                oleo.setKm(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Oleo.KM)));
                oleo.setPosto(cursor.getString(cursor.getColumnIndex(DatabaseHelper.Oleo.POSTO)));

                lista.add(oleo);
            }
        } catch (Exception e) {
            Log.d("Banco dados", "Erro ao preencher lista: " + e.getMessage());
            // Any exception while reading discards the partial list, so callers receive null
            // rather than some of the rows.
            lista = null;
        }
        // Runs after both the loop and the catch, so the cursor is closed on every path that
        // reaches here.
        cursor.close();
        return lista;
    }

    // Insere um Oleo no BD
    public long SalvarOleo(Oleo oleo){
        // Cria objeto ContentValues, armazena valores SQL
        ContentValues valores = new ContentValues();
        // _ID is not put, so insert lets SQLite assign it and update keeps the existing value.
        valores.put(DatabaseHelper.Oleo._IDCARRO, oleo.get_idCarro());
        valores.put(DatabaseHelper.Oleo.DATA, oleo.getData());
        valores.put(DatabaseHelper.Oleo.KM_ATUAL, oleo.getKm_atual());
        valores.put(DatabaseHelper.Oleo.KM, oleo.getKm());
        valores.put(DatabaseHelper.Oleo.POSTO, oleo.getPosto());

        long registroId;
        // A null ID selects insert. The result then is the new row ID, or -1 if the insert fails;
        // on the update branch it is the count of rows changed, for example 1, or 0 when no row
        // has that ID.
        if(oleo.get_id() != null){
            // Executa update na tabela, ID
            registroId = getDatabase().update(DatabaseHelper.Oleo.TABELA,
                                              valores,
                                              DatabaseHelper.Oleo._ID+" = ?",
                                              new String[]{oleo.get_id().toString()});

        } else {
            registroId = getDatabase().insert(DatabaseHelper.Oleo.TABELA, null, valores);
        }
        return registroId;
    }

    // Remove Oleo através do ID
    public boolean RemoverOleo(int id) {
        // Executa query
        return getDatabase().delete(DatabaseHelper.Oleo.TABELA,
                DatabaseHelper.Oleo._ID+" = ?",
                new String[]{Integer.toString(id)}) > 0;
    }

    /**
     * Closes the helper and clears the cached handle, so a later call reopens through getDatabase.
     */
    public void Fechar(){
        databaseHelper.close();
        database = null;
    }
}
