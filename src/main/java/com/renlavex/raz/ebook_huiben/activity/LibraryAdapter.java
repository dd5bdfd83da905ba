/*
 * Backs a list in which each row shows up to three books in left, middle and right slots. Each
 * element of bookShelf.pages holds the PageItem list for one row. getView reuses rows through a
 * BookViewHolder kept as the view's tag. It loads each cover with the shared ImageLoader and gives
 * each slot a BookClickListener that carries the slot number and a derived index. The handler
 * field holds a BookListHandler built around this adapter.
 */
package com.renlavex.raz.ebook_huiben.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavex.raz.R;
import com.renlavex.raz.data.BookChapter;
import com.renlavex.raz.data.PageItem;

import java.util.List;

public class LibraryAdapter extends BaseAdapter {
   final EbookHuibenLibraryActivity activity;
   Handler handler = new BookListHandler(this);

   Context context;
   /**
    * Held by reference, so changes to its pages show up once notifyDataSetChanged is called.
    */
   private BookChapter bookShelf;
   private LayoutInflater inflater;
   private ImageLoader imageLoader;

   public LibraryAdapter(EbookHuibenLibraryActivity activity, Context context, BookChapter bookShelf) {
      this.activity = activity;
      this.context = context;
      this.bookShelf = bookShelf;
      inflater = LayoutInflater.from(this.context);
      imageLoader = ImageLoader.getInstance();
   }

   @Override
   public int getCount() {
      // Counts rows, not books, because each element of pages is one row's list.
      return bookShelf.pages.size();
   }

   @Override
   public Object getItem(int position) {
      return bookShelf.pages.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the id, so an id follows the row slot, not a particular book.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {

      BookViewHolder holder;

      // A row is inflated only when no recycled view is passed in. Its views are looked up once
      // and cached in the holder, so later calls skip findViewById.
      if (convertView == null) {
         holder = new BookViewHolder(this);

         convertView = inflater.inflate(R.layout.activity_ebook_library_item, null);

         holder.leftItem = (RelativeLayout) convertView.findViewById(R.id.ll_book_left);
         holder.middleItem = (RelativeLayout) convertView.findViewById(R.id.ll_book_middle);
         holder.rightItem = (RelativeLayout) convertView.findViewById(R.id.ll_book_right);

         holder.middleIcon = (ImageView) convertView.findViewById(R.id.iv_book_middle_label);
         holder.rightImage = (ImageView) convertView.findViewById(R.id.iv_book_right_image);
         holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_book_right_label);
         holder.leftImage = (ImageView) convertView.findViewById(R.id.iv_book_left_image);
         holder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_book_left_label);
         holder.middleImage = (ImageView) convertView.findViewById(R.id.iv_book_middle_image);
         convertView.setTag(holder);
      } else {
         holder = (BookViewHolder) convertView.getTag();
      }

      List<PageItem> list = bookShelf.pages.get(position);
      // A null or empty row list returns the view as it is, so a recycled row keeps its earlier
      // images, listeners and visibility.
      if (list != null && list.size() > 0) {
         String leftTitle = null, rightTitle = null, middleTitle = null;
         // Titles default to null, image names to "" and durations to 0. The click listeners of
         // slots the row does not fill get these defaults.
         String leftImageName = "", rightImageName = "", MiddleImageName = "";
         PageItem page1 = new PageItem();
         PageItem page2 = new PageItem();
         PageItem page3 = new PageItem();

         int listSize = list.size();

         int leftDuration = 0, rightDuration = 0, middleDuration = 0;

         // Only the first three entries are read, and any more are ignored. Entry 0 fills the left
         // image, entry 1 the middle image and entry 2 the right image.
         for (int i = 0; i < listSize; i++) {
            if (i == 0) {
               page1 = list.get(i);

               leftTitle = page1.title;
               leftImageName = page1.imageName;
               leftDuration = page1.duration;

               // The URI passed to displayImage is the page's audioName field, not its imageName.
               imageLoader.displayImage(page1.audioName, holder.leftImage);
            } else if (i == 1) {
               page2 = list.get(i);

               rightTitle = page2.title;
               rightImageName = page2.imageName;
               rightDuration = page2.duration;

               imageLoader.displayImage(page2.audioName, holder.middleImage);
            } else if (i == 2) {
               page3 = list.get(i);

               middleTitle = page3.title;
               MiddleImageName = page3.imageName;
               middleDuration = page3.duration;

               imageLoader.displayImage(page3.audioName, holder.rightImage);
            }
         }

         // The fifth argument is the slot number 1, 2 or 3, and the sixth is position * 3 - 2, - 1
         // or + 0. Row 2 thus gets 4, 5 and 6, and row 0 gets -2, -1 and 0.
         holder.leftImage.setOnClickListener(new BookClickListener(this, leftTitle, true, position, 1,
               position * 3 - 2, leftImageName, leftDuration));
         holder.middleImage.setOnClickListener(new BookClickListener(this, rightTitle, true, position, 2,
               position * 3 - 1, rightImageName, rightDuration));
         holder.rightImage.setOnClickListener(new BookClickListener(this, middleTitle, true, position, 3,
               position * 3, MiddleImageName, middleDuration));

         // One book shows only the left slot, two add the middle slot, and three or more show all.
         // INVISIBLE keeps each slot's space, so the row layout stays fixed.
         if (listSize == 1) {
            holder.middleItem.setVisibility(View.INVISIBLE);
            holder.leftItem.setVisibility(View.VISIBLE);
            holder.rightItem.setVisibility(View.INVISIBLE);
         } else if (listSize == 2) {
            holder.middleItem.setVisibility(View.VISIBLE);
            holder.leftItem.setVisibility(View.VISIBLE);
            holder.rightItem.setVisibility(View.INVISIBLE);
         } else {
            holder.middleItem.setVisibility(View.VISIBLE);
            holder.leftItem.setVisibility(View.VISIBLE);
            holder.rightItem.setVisibility(View.VISIBLE);
         }

      }

      return convertView;
   }
}
