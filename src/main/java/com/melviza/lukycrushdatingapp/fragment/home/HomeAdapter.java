/*
 * Binds HomeModel profile cards into views for a card stack, each showing a rounded head image,
 * name, age, height, distance and about text, plus dislike, like, chat and manager buttons. Cards
 * build up in one list fed by setmCardList, and getView reads that list by position. Dislike, like
 * and manager taps pass the position to the registered OnItemClickListener, if one is set. Chat
 * taps open ChatActivity directly. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.melviza.lukycrushdatingapp.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melviza.lukycrushdatingapp.R;
import com.melviza.lukycrushdatingapp.chat.ChatActivity;
import com.melviza.lukycrushdatingapp.chat.ChatUser;
import com.melviza.lukycrushdatingapp.swipefling.OnItemClickListener;
import com.xsy.kotlinlib.widgt.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
    /**
     * Never reassigned, so the list that getmCardList hands out stays the one that getView reads.
     */
    private List<HomeModel> mCardList = new ArrayList<>();
    private Context mContext;

    private RequestOptions options;


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HomeAdapter(Context context) {
        this.mContext = context;
        // Built once here and reused for every card, so each head image gets the same
        // GlideRoundTransform with argument 6.
        options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 6));
    }

    /**
     * Appends to the cards already held and does not replace them, so passing the same list twice
     * shows each card twice.
     */
    public void setmCardList(List<HomeModel> cardList) {
        mCardList.addAll(cardList);
    }
    public List<HomeModel> getmCardList(){
        return mCardList;
    }

    @Override
    public int getCount() {
        return mCardList.size();
    }

    @Override
    public Object getItem(int index) {
        return mCardList.get(index);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it names a slot in the list, not a particular profile.
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A fresh view gets its children looked up once and stored as a tag; a recycled view gets
        // its holder back from that tag.
        if (contentView == null) {
            contentView = ((LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_stack_layout, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.image_head = contentView.findViewById(R.id.image_head);
            viewHolder.tv_name = contentView.findViewById(R.id.tv_name);
            viewHolder.tv_age = contentView.findViewById(R.id.tv_age);
            viewHolder.tv_height = contentView.findViewById(R.id.tv_height);
            viewHolder.tv_distance = contentView.findViewById(R.id.tv_distance);
            viewHolder.tv_about = contentView.findViewById(R.id.tv_about);

            viewHolder.img_chat = contentView.findViewById(R.id.img_chat);

            viewHolder.image_dislike = contentView.findViewById(R.id.img_dislike);
            viewHolder.image_like = contentView.findViewById(R.id.img_like);
            viewHolder.image_manager = contentView.findViewById(R.id.image_manager);


            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        // The image and texts are set on every call, because a recycled view still shows the card
        // it held before.
        Glide.with(mContext).load(mCardList.get(position).getImagePath()).apply(options).into(viewHolder.image_head);

        viewHolder.tv_name.setText(mCardList.get(position).getName());
        viewHolder.tv_age.setText(mCardList.get(position).getAge());
        viewHolder.tv_height.setText(mCardList.get(position).getHeight());
        viewHolder.tv_distance.setText(mCardList.get(position).getDistance());
        viewHolder.tv_about.setText(mCardList.get(position).getAbout());

        // Listeners are set again on each bind so that the position they capture belongs to the
        // card now shown. A recycled view would otherwise report its old position.
        viewHolder.image_dislike.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemDisLikedListener(position);
            }
        });

        viewHolder.image_like.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLikedListener(position);
            }
        });

        // Copies only the about text, image path and name into a ChatUser, which goes to
        // ChatActivity as the "data" extra.
        viewHolder.img_chat.setOnClickListener(view -> {
            ChatUser userModel = new ChatUser();
            userModel.setAbout(mCardList.get(position).getAbout());
            userModel.setImageHead(mCardList.get(position).getImagePath());
            userModel.setName(mCardList.get(position).getName());


            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("data", userModel);
            mContext.startActivity(intent);
        });

        // Also passes the tapped manager ImageView, so the listener has the view that was tapped.
        viewHolder.image_manager.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemManagerListener(position, viewHolder.image_manager);
            }
        });

        return contentView;

    }

    /**
     * Holds the child views looked up once per inflated row.
     */
    class ViewHolder {

        ImageView image_dislike;
        ImageView image_like;

        ImageView image_head;
        TextView tv_name;
        TextView tv_age;
        TextView tv_height;
        TextView tv_distance;
        TextView tv_about;

        ImageView image_manager;

        ImageView img_chat;

    }
}
