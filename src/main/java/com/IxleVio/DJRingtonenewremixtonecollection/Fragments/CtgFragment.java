/*
 * Builds a category home screen: a horizontal strip of wallpapers, a horizontal strip of DJ
 * ringtones, two native ad slots and tappable links that open other screens. onCreateView wires
 * the links, creates the backing lists and configures both strips. It then starts two Firebase
 * value listeners; each callback clears its list, refills it from the node's children and sets a
 * fresh adapter. The references and listeners are kept in fields so onDestroyView can detach
 * exactly the listeners that were added, which relies on onCreateView having run first. Category
 * taps all go through nextIntent, which passes a database path and a title to RingSingleActivity.
 */
package com.IxleVio.DJRingtonenewremixtonecollection.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxleVio.DJRingtonenewremixtonecollection.R;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category.MoreRingMainTrendingActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtone_Category.RingSingleActivity;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.Sound;
import com.IxleVio.DJRingtonenewremixtonecollection.Ringtones.SoundAdapter;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.ImageAdapter;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.Images;
import com.IxleVio.DJRingtonenewremixtonecollection.Wallpapers.WallPaperActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CtgFragment extends Fragment {

    ImageView ctg1;
    /**
     * Both strips scroll horizontally, and each gets a new adapter on every data change rather
     * than an update to its existing one.
     */
    RecyclerView topImageRecycleView, ringtoneRecycleView;
    /**
     * Kept so onDestroyView removes each listener from the same reference it was added to.
     */
    DatabaseReference databaseReference, wallpaperReference;
    /**
     * The handles returned by addValueEventListener, needed to remove the listeners again.
     */
    ValueEventListener ringtoneListener, wallpaperListener;
    /**
     * Recreated in each onCreateView. The listeners clear and refill these same instances, and
     * each new adapter is handed the list itself.
     */
    List<Images> imagesList;
    List<Sound> soundList;
    ImageAdapter imageAdapter;
    SoundAdapter adapter;
    /**
     * The three "more" links. moreTrendring opens the ringtone list for the same node that the
     * ringtone strip shows.
     */
    TextView moreWall, moreRing, moreTrendring;

    public CtgFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ctg, container, false);

        // These must be looked up before moreMenuSetup, which sets click listeners on them.
        moreWall = view.findViewById(R.id.moreWall);
        moreRing = view.findViewById(R.id.moreRing);
        moreTrendring = view.findViewById(R.id.moreringtrend);

        moreMenuSetup();

        // Created before the loaders start because each onDataChange clears these lists and
        // appends to them.
        imagesList = new ArrayList<>();
        soundList = new ArrayList<>();


        topImageRecycleView = view.findViewById(R.id.top_imageRecycle);
        // Declares that the strip's own size doesn't change with its contents, so RecyclerView can
        // skip re-measuring it when items change.
        topImageRecycleView.setHasFixedSize(true);
        // Horizontal and not reversed, so the first list item sits at the start edge.
        topImageRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        ringtoneRecycleView = view.findViewById(R.id.toneRecycle);
        ringtoneRecycleView.setHasFixedSize(true);
        ringtoneRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Each loader keeps its own reference and listener, so both can be removed with the view.
        addTopImagedata();
        addRingtoneData();
        // The root view is passed in so each ad callback can find its template slot after the ad
        // arrives.
        nativeAd1(view);
        nativeAd2(view);
        ringtoneCategory(view);



        return view;
    }

    /**
     * Requests one native ad and, when it arrives, styles it with a white background and shows it
     * in my_template1. The slot is set visible only inside this callback, so if no ad loads it
     * keeps whatever visibility the layout gave it.
     */
    private void nativeAd1(View view) {
        ColorDrawable background=  new ColorDrawable(Color.WHITE);

          // Same ad unit string as nativeAd2. Each slot builds its own AdLoader so each can
          // receive its own ad.
          AdLoader.Builder builder=new AdLoader.Builder(getContext(),getResources().getString(R.string.admob_native));
          builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
              @Override
              public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                  // The style is built for each loaded ad, using the white drawable captured from
                  // the enclosing method.
                  NativeTemplateStyle styles=new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
                  TemplateView templateView=view.findViewById(R.id.my_template1);
                  templateView.setStyles(styles);
                  templateView.setNativeAd(unifiedNativeAd);
                  templateView.setVisibility(View.VISIBLE);
              }
          }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Same as nativeAd1 but targets my_template2.
     */
    private void nativeAd2(View view) {
        ColorDrawable background=  new ColorDrawable(Color.WHITE);

        AdLoader.Builder builder=new AdLoader.Builder(getContext(),getResources().getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles=new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
                TemplateView templateView=view.findViewById(R.id.my_template2);
                templateView.setStyles(styles);
                templateView.setNativeAd(unifiedNativeAd);
                templateView.setVisibility(View.VISIBLE);
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Wires the three links. The first two open fixed activities with no extras. The trending link
     * goes through nextIntent, so the target screen receives a database path and a title.
     */
    private void moreMenuSetup() {
        moreWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), WallPaperActivity.class);
                startActivity(intent);

            }
        });

        moreRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), MoreRingMainTrendingActivity.class);
                startActivity(intent);
            }
        });

        moreTrendring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path that addRingtoneData reads, so the opened list holds the strip's
                // ringtones under the title "DJ Trending Ringtone".
                nextIntent("DJ_APP/RINGTONE/DJ_RINGTONE","DJ Trending Ringtone");
            }
        });

    }

    /**
     * Listens on the DJ ringtone node while the view lives, and every change rebuilds the strip
     * from the whole node. Unlike the wallpaper strip, items keep the database's child order, with
     * no shuffle.
     */
    private void addRingtoneData() {
        databaseReference= FirebaseDatabase.getInstance().getReference("DJ_APP/RINGTONE/DJ_RINGTONE");
        ringtoneListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first makes each event replace the list. A node with 5 children that
                // grows to 6 leaves 6 items, not 11.
                soundList.clear();
                for (DataSnapshot snapshot: dataSnapshot.getChildren()){

                    // The Firebase data mapper fills a Sound object from each child's fields.
                    Sound sound=snapshot.getValue(Sound.class);
                    soundList.add(sound);
                }

                // A new adapter over the refilled list, using the item_sound_ctg row layout.
                adapter=new SoundAdapter(soundList, getContext(),R.layout.item_sound_ctg);
                ringtoneRecycleView.setAdapter(adapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Same pattern as addRingtoneData but for the wallpaper node, except that the list is shuffled
     * before it is shown.
     */
    private void addTopImagedata() {

        wallpaperReference= FirebaseDatabase.getInstance().getReference("DJ_APP/WALLPAPER");
        wallpaperListener = wallpaperReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                imagesList.clear();
                for (DataSnapshot snapshot: dataSnapshot.getChildren()){

                    Images images=snapshot.getValue(Images.class);
                    imagesList.add(images);
                }

                // The list is shuffled after it is filled, so every change event gives a new
                // random order. Three wallpapers A, B, C may show as C, A, B, then as B, C, A
                // after the next change.
                Collections.shuffle(imagesList);

                // Each change gets a new adapter using the image_item_top item layout.
                imageAdapter=new ImageAdapter(getContext(),imagesList,R.layout.image_item_top);
                topImageRecycleView.setAdapter(imageAdapter);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * The strips follow the database only while the view lives; onCreateView listens again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both fields are set only by the loaders called from onCreateView, so this removal relies
        // on that call having happened for this view.
        databaseReference.removeEventListener(ringtoneListener);
        wallpaperReference.removeEventListener(wallpaperListener);
    }

    /**
     * Maps seven category images to a ringtone node under DJ_APP/RINGTONE and a screen title. The
     * DJ image uses the same node as the trending link but with the title "Dj Ringtone".
     */
    private void ringtoneCategory(View view) {
        final ImageView engCtg=view.findViewById(R.id.eng_ctg);
        final ImageView djCtg=view.findViewById(R.id.dj_ctg);
        final ImageView hindiCtg=view.findViewById(R.id.hindi_ctg);
        final ImageView fluteCtg=view.findViewById(R.id.flute_ctg);
        final ImageView loveCtg=view.findViewById(R.id.love_ctg);
        final ImageView sadCtg=view.findViewById(R.id.sad_ctg);
        final ImageView punjabiCtg=view.findViewById(R.id.pujabi_ctg);

        engCtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextIntent("DJ_APP/RINGTONE/ENGLISH_RINGTONE","English Ringtone");
            }
        });
        djCtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextIntent("DJ_APP/RINGTONE/DJ_RINGTONE","Dj Ringtone");
            }
        });
        hindiCtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextIntent("DJ_APP/RINGTONE/HINDI_RINGTONE","Hindi Ringtone");
            }
        });
        fluteCtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextIntent("DJ_APP/RINGTONE/FLUTE_RINGTONE","Flute Ringtone");
            }
        });
        sadCtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextIntent("DJ_APP/RINGTONE/SAD_RINGTONE","Sad Ringtone");
            }
        });
        loveCtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextIntent("DJ_APP/RINGTONE/LOVE_RINGTONE","Love Ringtone");
            }
        });
        punjabiCtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextIntent("DJ_APP/RINGTONE/PUNJABI_RINGTONE","Punjabi Ringtone");
            }
        });




    }

    /**
     * Starts RingSingleActivity with the database path under the extra key "ctg" and the display
     * title under "name". Every category tap and the trending link use these two keys.
     */
    public void nextIntent(String category, String categoryName){

        Intent intent=new Intent(getContext(), RingSingleActivity.class);

        intent.putExtra("ctg", category);
        intent.putExtra("name", categoryName);
        startActivity(intent);

    }
}
