/*
 * Turns a list of Carro into list rows on the shared item_list layout: each row puts the plate in
 * tv_list_data and the km plus "Km" in tv_list_oleo_km_troca, so 2500 shows as "2500Km". The list
 * is kept by reference, so rows follow later changes only when the list screen redraws, and the
 * row position doubles as the item id.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valroria.contcar.R;

import java.util.List;

import model.Carro;

/**
 * Shows each Carro of the given list as one row (plate and km), in list order, in item_list.
 */
public class AdapterListViewCarro extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; every count and row reads it.
     */
    private List<Carro> items;
    private LayoutInflater mInflater;
    /**
     * Reassigned on each getView call, so it only holds the holder of the row being filled.
     */
    ItemCarro itemCarro;

    public AdapterListViewCarro(Context context, List<Carro> items) {
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Carro getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in, as in AdapterListView.
        if (convertView == null){

            // item_list is the layout the oil and refuel lists also use, so the car's two values
            // go into ids named after those screens' fields.
            convertView = mInflater.inflate(R.layout.item_list, null);

            itemCarro = new ItemCarro();

            itemCarro.tvPlaca = (TextView)
                    convertView.findViewById(R.id.tv_list_data);
            itemCarro.tvKm = (TextView)
                    convertView.findViewById(R.id.tv_list_oleo_km_troca);

            // The holder stored as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(itemCarro);

        } else {

            itemCarro = (ItemCarro) convertView.getTag();

        }

        Carro carro = items.get(position);

        itemCarro.tvPlaca.setText(carro.getPlaca());
        // String concatenation turns a null km into "nullKm", not an exception.
        itemCarro.tvKm.setText(carro.getKm()+"Km");

        return convertView;
    }

    private class ItemCarro {
        TextView tvPlaca;
        TextView tvKm;

    }

}
