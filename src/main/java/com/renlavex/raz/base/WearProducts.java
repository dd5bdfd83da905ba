/*
 * Holds one wear entry as string fields with getters and setters (id, name, picture URL and a
 * purchased value) plus two lists of nested Products and Items entries. Products and Items are
 * non-static inner classes, so each instance belongs to an enclosing WearProducts, and code
 * outside this class must create them as outer.new Items().
 */
package com.renlavex.raz.base;

import java.util.List;

public class WearProducts {
	
	/**
	 * Kept as text; nothing here parses or checks it, so any string, null included, is accepted.
	 */
	private String purchased;
	
	public String getPurchased() {
		return purchased;
	}

	public void setPurchased(String purchased) {
		this.purchased = purchased;
	}

	private String id;
	private String name;
	private String pic_url;
	
	/**
	 * The setters keep the given list reference and the getters return that same reference, so
	 * caller and object share one list.
	 */
	private List<Products> listProducts;
	private List<Items> listItems;

	public String getId() {
		return id;
	}

	public List<Products> getListProducts() {
		return listProducts;
	}

	public List<Items> getListItems() {
		return listItems;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setListProducts(List<Products> listProducts) {
		this.listProducts = listProducts;
	}

	public void setListItems(List<Items> listItems) {
		this.listItems = listItems;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public class Items {
		private String itemsId;
		private String video_url;
		private String pic_url;

		public String getItemsId() {
			return itemsId;
		}

		public String getVideo_url() {
			return video_url;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setItemsId(String itemsId) {
			this.itemsId = itemsId;
		}

		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}
	}

	public class Products {
		private String id;
		private String name;
		/**
		 * Price is held as text, so any arithmetic on it needs parsing by the caller.
		 */
		private String price;
		private String need_post;
		
		public String getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public String getPrice() {
			return price;
		}
		public String getNeed_post() {
			return need_post;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setNeed_post(String needPost) {
			need_post = needPost;
		}

	}
}
