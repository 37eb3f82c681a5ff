/*
 * Turns a list of Oleo into rows on the shared item_list layout, showing the date, the change km
 * as "Troca: …Km" and the current km as "Atual: …Km". With km atual 45000 and km troca 50000 the
 * row reads "Troca: 50000Km" and "Atual: 45000Km", so getKm gives the change km and getKm_atual
 * the reading at the time. The list is held by reference and rows are recycled through a tag
 * holder.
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

import model.Oleo;

/**
 * Shows each Oleo of the given list as one row (date, km troca and km atual), in list order, in
 * item_list.
 */
public class AdapterListViewOleo extends BaseAdapter {
    /**
     * The caller's list itself; positions index straight into it.
     */
    private List<Oleo> items;
    private LayoutInflater mInflater;
    ItemOleo itemOleo;

    public AdapterListViewOleo(Context context, List<Oleo> items) {
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Oleo getItem(int position) {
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

            // Same item_list as the car and refuel lists, so ids named for other screens carry oil
            // values here.
            convertView = mInflater.inflate(R.layout.item_list, null);

            itemOleo = new ItemOleo();

            itemOleo.tvData = (TextView)
                    convertView.findViewById(R.id.tv_list_data);
            itemOleo.tvKmTroca = (TextView)
                    convertView.findViewById(R.id.tv_list_oleo_km_troca);
            // tv_list_litros shows litres on the refuel list; here it carries the current km.
            itemOleo.tvKmAtual = (TextView)
                    convertView.findViewById(R.id.tv_list_litros);

            // The holder saved as the tag is what the else branch reads back for a recycled row.
            convertView.setTag(itemOleo);

        } else {

            itemOleo = (ItemOleo) convertView.getTag();

        }

        Oleo oleo = items.get(position);

        itemOleo.tvData.setText(oleo.getData());
        // getKm is the km of the next change, the value the row labels "Troca".
        itemOleo.tvKmTroca.setText("Troca: "+oleo.getKm()+"Km");
        itemOleo.tvKmAtual.setText("Atual: "+oleo.getKm_atual()+"Km");

        return convertView;
    }

    private class ItemOleo {
        TextView tvData;
        TextView tvKmTroca;
        TextView tvKmAtual;

    }

}
