package model;

/**
 * Holds one refuel; the no-argument constructor leaves both ids null, which the DAO reads as a
 * new record.
 */
public class Abastecimento {
    /**
     * The ids are Integer so they can be null; valor, preco and litros are Double so the screens
     * can call toString on them.
     */
    private Integer _id;
    private Integer _idCarro;
    private String combustivel;
    private Double valor, preco, litros;
    private int km;
    private String data;
    private String posto;

    public Abastecimento(){}
    public Abastecimento(Integer _id, Integer _idCarro, String combustivel, Double valor, Double preco,
                         Double litros, int km, String data, String posto) {
        this._id = _id;
        this._idCarro = _idCarro;
        this.combustivel = combustivel;
        this.valor = valor;
        this.preco = preco;
        this.litros = litros;
        this.km = km;
        this.data = data;
        this.posto = posto;
    }

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Integer get_idCarro() {
        return _idCarro;
    }

    public void set_idCarro(Integer _idCarro) {
        this._idCarro = _idCarro;
    }

    public String getCombustivel() {
        return combustivel;
    }

    public void setCombustivel(String combustivel) {
        this.combustivel = combustivel;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getPreco() {
        return preco;
    }

    public void setPreco(Double preco) {
        this.preco = preco;
    }

    public Double getLitros() {
        return litros;
    }

    public void setLitros(Double litros) {
        this.litros = litros;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPosto() {
        return posto;
    }

    public void setPosto(String posto) {
        this.posto = posto;
    }

    /**
     * calcular lists the refuels in its spinners through this, so it gives only the date.
     */
    @Override
    public String toString() {
        return data;
    }
}
