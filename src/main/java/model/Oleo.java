/*
 * Plain mutable record with two nullable Integer ids, the String fields data and posto, and the
 * int counters km_atual and km. It is filled either all at once through the six-argument
 * constructor or field by field through setters after the empty constructor, and read back through
 * matching getters.
 */
package model;

public class Oleo {
    /**
     * Integer rather than int, so both ids can stay null until set.
     */
    private Integer      _id;
    private   Integer    _idCarro;
    private String data ;
    /**
     * Both counters start at 0 when the empty constructor is used.
     */
    private int km_atual,km;
    private String posto;

    /**
     * Leaves the Integer and String fields null and the ints 0, so setters must fill them in.
     */
    public Oleo(){}
    public Oleo( Integer _id,  Integer _idCarro, String data, int km_atual, int km, String posto) {
        this._id = _id;
        this._idCarro = _idCarro;
        this.data = data;
        this.km_atual = km_atual;
        this.km = km;
        this.posto = posto;
    }

    public  Integer get_id() {
        return _id;
    }

    public void set_id( Integer _id) {
        this._id = _id;
    }

    public  Integer get_idCarro() {
        return _idCarro;
    }

    public void set_idCarro( Integer _idCarro) {
        this._idCarro = _idCarro;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getKm_atual() {
        return km_atual;
    }

    public void setKm_atual(int km_atual) {
        this.km_atual = km_atual;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getPosto() {
        return posto;
    }

    public void setPosto(String posto) {
        this.posto = posto;
    }

    @Override
    public String toString() {
        // Null String fields print as 'null', because the quotes are concatenated around the
        // value.
        return "Oleo{" +
                "_id=" + _id +
                ", data='" + data + '\'' +
                ", km_atual=" + km_atual +
                ", km=" + km +
                ", posto='" + posto + '\'' +
                '}';
    }
}
