package model;

/**
 * Holds one car; the no-argument constructor leaves the id null, which the DAO reads as a new
 * record.
 */
public class Carro {
    /**
     * Integer so the id can be null before the car is saved, and km can be turned into text.
     */
    private Integer _id;
    private String placa;
    private Integer km;

    public Carro(){}
    public Carro(Integer _id, String placa, Integer km) {
        this._id = _id;
        this.placa = placa;
        this.km = km;
    }

    public Integer get_id() {
        return _id;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Integer getKm() {
        return km;
    }

    public void setKm(Integer km) {
        this.km = km;
    }
}
