/*
 * Public holder for one saved page: id, address, title, subtitle, image bytes and note, all set
 * once by the constructor.
 */
package com.dorlaLor;

public class WebData {

	public String ID;
	public String webAddress;
	public String title;
	public String subTitle;
	public byte[] image_data;
	public String note;
	
	public WebData(String Id, String web, String ttl, String sub_ttl, byte[] imageData, String note) {
		
		
		this.ID = Id;
		this.webAddress = web;
		this.title = ttl;
		this.subTitle = sub_ttl;
		this.image_data = imageData;
		this.note = note;
	}
	
	

}
