/*
 * Feeds an Android list from a List of Abastecimento records. getCount and getItem read that list
 * directly. getView inflates the item_list layout only when no recycled row is offered, and caches
 * its four child views in an ItemAbastecimento holder kept as the view's tag. When a row is
 * reused, the holder comes back from the tag, so binding only sets three texts and, for three
 * exact getCombustivel values, an icon.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroria.contcar.R;

import java.util.List;

import model.Abastecimento;

public class AdapterListView extends BaseAdapter{
    /**
     * Stored by reference, not copied, so later changes to the caller's list appear on the next
     * getCount or getView.
     */
    private List<Abastecimento> items;
    private LayoutInflater mInflater;
    /**
     * Reassigned on every getView call and carries nothing between calls.
     */
    ItemAbastecimento itemAbastecimento;

    public AdapterListView(Context context, List<Abastecimento> items) {
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Abastecimento getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){

            // Runs only for a row that has never been inflated; recycled rows skip the inflation
            // and the four lookups below.
            convertView = mInflater.inflate(R.layout.item_list, null);

            itemAbastecimento = new ItemAbastecimento();

            itemAbastecimento.img = (ImageView)
                    convertView.findViewById(R.id.tv_list_imagem);
            itemAbastecimento.tvData = (TextView)
                    convertView.findViewById(R.id.tv_list_data);
            itemAbastecimento.tvValor = (TextView)
                    convertView.findViewById(R.id.tv_list_oleo_km_troca);
            itemAbastecimento.tvLitros = (TextView)
                    convertView.findViewById(R.id.tv_list_litros);

            // With the holder stored as the tag, a recycled row gets its views back without
            // calling findViewById again.
            convertView.setTag(itemAbastecimento);

        } else {

            itemAbastecimento = (ItemAbastecimento) convertView.getTag();

        }

        Abastecimento abastecimento = items.get(position);

        itemAbastecimento.tvData.setText(abastecimento.getData());
        // Values are concatenated as they are, e.g. a litros of 30 gives "30Litros" with no space
        // between number and word.
        itemAbastecimento.tvValor.setText("R$"+abastecimento.getValor());
        itemAbastecimento.tvLitros.setText(abastecimento.getLitros()+"Litros");
        // Matching is exact and case-sensitive; if none of the three strings matches, the
        // ImageView keeps whatever image it already had.
        if(abastecimento.getCombustivel().equals("Gasolina"))
            itemAbastecimento.img.setImageResource(R.drawable.icon_gasolina);
        if(abastecimento.getCombustivel().equals("Álcool"))
            itemAbastecimento.img.setImageResource(R.drawable.icon_alcool);
        if(abastecimento.getCombustivel().equals("Diesel"))
            itemAbastecimento.img.setImageResource(R.drawable.icon_diesel);

        return convertView;
    }

    /**
     * View holder created once per inflated row and reached through that row's tag.
     */
    private class ItemAbastecimento {
        ImageView img;
        TextView tvData;
        TextView tvValor;
        TextView tvLitros;

    }

}
