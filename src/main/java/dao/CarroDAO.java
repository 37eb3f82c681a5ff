/*
 * Saves, reads and deletes cars in the carro table, each row holding a plate and a km value. Each
 * instance owns a DatabaseHelper, and getDatabase opens the writable database lazily and shares
 * that handle with every method until Fechar clears it. Rows become Carro objects only through
 * CriarCarro, and SalvarCarro updates when the Carro has an ID and inserts otherwise.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import model.Carro;

public class CarroDAO {
    // Instância do banco de dados
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    public CarroDAO(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Opens the database on the first call only; later calls reuse the cached handle until Fechar
     * sets it back to null.
     */
    private SQLiteDatabase getDatabase() {
        if(database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }

    // Cria objeto Carro
    private Carro CriarCarro(Cursor cursor){
        // Indices are found by column name, so the arguments only need to match the Carro
        // constructor order: ID, plate, km.
        Carro carro =  new Carro(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Carro._ID)),
                                 cursor.getString(cursor.getColumnIndex(DatabaseHelper.Carro.PLACA)),
                                 cursor.getInt(cursor.getColumnIndex(DatabaseHelper.Carro.KM)));
        return carro;
    }

    // Lista todos os carros
    public ArrayList<Carro> ListarCarros(){
        // Executa a query
        Cursor cursor = getDatabase().query(DatabaseHelper.Carro.TABELA,
                                            DatabaseHelper.Carro.COLUNAS,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null);
        // Cria lista
        ArrayList<Carro> lista = new ArrayList<>();

        Carro carro;
        // The loop runs once per row; an empty table yields an empty list, not null.
        while(cursor.moveToNext()){
            carro = CriarCarro(cursor);
            lista.add(carro);
        }
        cursor.close();
        return lista;
    }

    // Busca Carro por ID
    public Carro BuscarCarro(int id){
        // Executa a query
        Cursor cursor = getDatabase().query(DatabaseHelper.Carro.TABELA,
                                            DatabaseHelper.Carro.COLUNAS,
                                            DatabaseHelper.Carro._ID+" = ?",
                                            new String[]{Integer.toString(id)},
                                            null,
                                            null,
                                            null);
        Carro carro;
        // _ID is the primary key, so at most one row matches; null is returned for an unknown ID.
        if(cursor.moveToNext()){
            carro = CriarCarro(cursor);
            cursor.close();
        } else {
            carro = null;
            cursor.close();
        }
        return carro;
    }

    // Insere um Carro no BD
    public long SalvarCarro(Carro carro){
        // Cria objeto ContentValues, armazena valores SQL
        ContentValues valores = new ContentValues();
        // _ID is left out, so an insert gets an autoincrement ID and an update keeps the existing
        // one.
        valores.put(DatabaseHelper.Carro.PLACA, carro.getPlaca());
        valores.put(DatabaseHelper.Carro.KM, carro.getKm());

        // After an update this holds the number of rows changed (0 when the ID is not in the
        // table), after an insert the new row ID or -1 on failure.
        long registroId;
        // Executa update na tabela, ID e condição
        if(carro.get_id() != null){
            // Executa update na tabela, ID
            registroId = getDatabase().update(DatabaseHelper.Carro.TABELA,
                                              valores,
                                              DatabaseHelper.Carro._ID+" = ?",
                                             new String[]{carro.get_id().toString()});

        } else {
            registroId = getDatabase().insert(DatabaseHelper.Carro.TABELA, null, valores);
        }
        return registroId;
    }

    // Remove Carro através do ID
    public boolean RemoverCarro(int id){
        // Executa query
        return getDatabase().delete(DatabaseHelper.Carro.TABELA,
                                    DatabaseHelper.Carro._ID+" = ?",
                                    new String[]{Integer.toString(id)}) > 0;
    }

    // Fecha conexão
    public void Fechar(){
        // After closing, the cached handle is cleared so a later call reopens the database rather
        // than using a closed one.
        databaseHelper.close();
        database = null;
    }
}
