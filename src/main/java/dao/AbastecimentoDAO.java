/*
 * Stores and reads fuel-up records in the abastecimentos table, filtered per car through the
 * _idCarro column. Each instance owns its own DatabaseHelper and opens the writable database
 * lazily in getDatabase, caching the handle in a field that every query, save and delete shares.
 * The read methods turn cursor rows into Abastecimento objects, either through CriarAbastecimento
 * or through setters, using the column constants in DatabaseHelper.Abastecimento.
 * SalvarAbastecimento chooses update or insert by whether the object already carries an ID. Fechar
 * closes the helper and clears the cached handle, so a later call reopens the database instead of
 * using a closed one.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import model.Abastecimento;

public class AbastecimentoDAO {
    // Instância do banco de dados
    private SQLiteDatabase database;
    /**
     * Helper built in the constructor and kept for the life of this DAO; the cached database
     * handle in the field above is null until the first getDatabase call and again after Fechar.
     */
    private DatabaseHelper databaseHelper;

    public AbastecimentoDAO(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Opens the writable database on the first call and returns the same handle afterwards, so
     * constructing the DAO does not touch the database file.
     */
    private SQLiteDatabase getDatabase() {
        if(database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }

    // Cria objeto Abastecimento
    private Abastecimento CriarAbastecimento(Cursor cursor){
        // Columns are looked up by name, so their order in COLUNAS does not matter, but the
        // arguments must follow the order of the Abastecimento constructor; a column left out of
        // the query gives index -1, which the cursor getters cannot read.
        Abastecimento abastecimento = new Abastecimento(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Abastecimento._ID)),
                                                         cursor.getInt((cursor.getColumnIndex(DatabaseHelper.Abastecimento._IDCARRO))),
                                                         cursor.getString(cursor.getColumnIndex(DatabaseHelper.Abastecimento.COMBUSTIVEL)),
                                                         cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.Abastecimento.VALOR)),
                                                         cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.Abastecimento.PRECO)),
                                                         cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.Abastecimento.LITROS)),
                                                         cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Abastecimento.KM)),
                                                         cursor.getString(cursor.getColumnIndex(DatabaseHelper.Abastecimento.DATA)),
                                                         cursor.getString(cursor.getColumnIndex(DatabaseHelper.Abastecimento.POSTO)));
        return abastecimento;
    }

    // Lista os abastecimentos
    public ArrayList<Abastecimento> ListarAbastecimentos(int idCarro){
        // Executa query a tabela Abastecimentos a partir do idCarro
        Cursor cursor = getDatabase().query(DatabaseHelper.Abastecimento.TABELA,
                                            DatabaseHelper.Abastecimento.COLUNAS,
                                            DatabaseHelper.Abastecimento._IDCARRO+" = ?",
                                            new String[]{Integer.toString(idCarro)},
                                            null,
                                            null,
                                            null);
        // An empty list, not null, is returned when the car has no records.
        ArrayList<Abastecimento> lista = new ArrayList<>();

        Abastecimento abastecimento;
        // The cursor starts before the first row, so moveToNext visits every row exactly once and
        // returns false at the end, including at once on an empty result.
        while(cursor.moveToNext()){
            abastecimento = CriarAbastecimento(cursor);
            lista.add(abastecimento);
        }
        // The cursor is closed only after the loop has copied every row into objects; reading it
        // after close would fail.
        cursor.close();
        return lista;
    }

    // Busca Abastecimento por data e km
    public Abastecimento BuscarObjeto(String data,
                                      int km) {
        // Executa query na tabela Abastecimento com as colunas e condições específicas
        Cursor cursor = getDatabase().query(DatabaseHelper.Abastecimento.TABELA,
                DatabaseHelper.Abastecimento.COLUNAS,
                DatabaseHelper.Abastecimento.DATA+" = ?"+" AND "+
                        DatabaseHelper.Abastecimento.KM+" = ?",
                new String[]{data, Integer.toString(km)},
                null,
                null,
                null);
        Abastecimento abastecimento;
        // Only the first row is used when several rows share the same data and km, and with no
        // ORDER BY that row is whichever SQLite returns first; null is returned when nothing
        // matches.
        if(cursor.moveToNext()){
            abastecimento = CriarAbastecimento(cursor);
            cursor.close();
        } else {
            abastecimento = null;
            cursor.close();
        }
        return abastecimento;
    }

    // Lista todos os itens
    public ArrayList<Abastecimento>ListarTodos() {
        // Executa query
        Cursor cursor = getDatabase().query(DatabaseHelper.Abastecimento.TABELA,
                DatabaseHelper.Abastecimento.COLUNAS,
                null,
                null,
                null,
                null,
                null);

        // Preenche a lista com os dados do banco de dados
        ArrayList<Abastecimento> lista = new ArrayList<>();
        Abastecimento abastecimento;

        // Unlike ListarAbastecimentos, this reads every car's rows and fills a no-argument
        // Abastecimento through setters instead of CriarAbastecimento.
        try {
            while (cursor.moveToNext()) {
                abastecimento = new Abastecimento();
                abastecimento.set_id(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Abastecimento._ID)));
                abastecimento.set_idCarro(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Abastecimento._IDCARRO)));
                abastecimento.setCombustivel(cursor.getString(cursor.getColumnIndex(DatabaseHelper.Abastecimento.COMBUSTIVEL)));
                abastecimento.setValor(cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.Abastecimento.VALOR)));
                abastecimento.setPreco(cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.Abastecimento.PRECO)));
                abastecimento.setLitros(cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.Abastecimento.LITROS)));
                abastecimento.setKm(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Abastecimento.KM)));
                abastecimento.setData(cursor.getString(cursor.getColumnIndex(DatabaseHelper.Abastecimento.DATA)));
                abastecimento.setPosto(cursor.getString(cursor.getColumnIndex(DatabaseHelper.Abastecimento.POSTO)));

                lista.add(abastecimento);
            }
        } catch (Exception e) {
            Log.d("Banco dados", "Erro ao preencher lista: " + e.getMessage());
            // On any exception while reading, the partly filled list is dropped, so callers get
            // null rather than a partial or empty list.
            lista = null;
        }
        // Reached on both the normal and the exception path, because the catch block does not
        // return.
        cursor.close();
        return lista;
    }

    // Insere um Abastecimento no BD
    public long SalvarAbastecimento(Abastecimento abastecimento){
        // Cria objeto ContentValues, armazena valores SQL
        ContentValues valores = new ContentValues();
        // _ID is never put, so an insert lets SQLite assign it through autoincrement and an update
        // leaves the existing ID unchanged.
        valores.put(DatabaseHelper.Abastecimento._IDCARRO, abastecimento.get_idCarro());
        valores.put(DatabaseHelper.Abastecimento.COMBUSTIVEL, abastecimento.getCombustivel());
        valores.put(DatabaseHelper.Abastecimento.VALOR, abastecimento.getValor());
        valores.put(DatabaseHelper.Abastecimento.PRECO, abastecimento.getPreco());
        valores.put(DatabaseHelper.Abastecimento.LITROS, abastecimento.getLitros());
        valores.put(DatabaseHelper.Abastecimento.KM, abastecimento.getKm());
        valores.put(DatabaseHelper.Abastecimento.DATA, abastecimento.getData());
        valores.put(DatabaseHelper.Abastecimento.POSTO, abastecimento.getPosto());

        long registroId;
        // A null ID means a new record. The returned long differs by branch: after an update it is
        // the count of rows changed (1 for an existing ID, 0 if no row has it), after an insert it
        // is the new row ID, or -1 if the insert fails.
        if(abastecimento.get_id() != null){
            // Executa update na tabela, ID
            registroId = getDatabase().update(DatabaseHelper.Abastecimento.TABELA,
                    valores,
                    DatabaseHelper.Abastecimento._ID+" = ?",
                    new String[]{abastecimento.get_id().toString()});

        } else {
            registroId = getDatabase().insert(DatabaseHelper.Abastecimento.TABELA, null, valores);
        }
        return registroId;
    }

    // Remove Abastecimento através do ID
    public boolean RemoverAbastecimento(int id) {
        // Executa query
        return getDatabase().delete(DatabaseHelper.Abastecimento.TABELA,
                DatabaseHelper.Abastecimento._ID+" = ?",
                new String[]{Integer.toString(id)}) > 0;
    }

    /**
     * Closes the helper's connection and drops the cached handle; the next getDatabase call then
     * reopens through the helper instead of reusing the closed database.
     */
    public void Fechar(){
        databaseHelper.close();
        database = null;
    }
}
