/*
 * Holds one promotion's description, reward, overlay image URI and league flag, built from JSON by
 * PromotionParser through newInstance. The reward is kept as a JSON string rather than a
 * JSONObject, because org.json's JSONObject does not implement Serializable, and it is parsed back
 * on each read.
 */
package com.fennenex.model.promotions;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalPromotion extends Promotion implements Serializable
{
	private static final long serialVersionUID = 8547019209241097014L;
	private String 	description;
	private String 	rewardRaw;
	private String  imageOverlayUri;
	private boolean	isLeague;
	
	
	public static NormalPromotion newInstance(JSONObject jPromotion)
	{
		return new PromotionParser(jPromotion).obtainNormalPromotion();
	}
	
	
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}

	
	/**
	 * Parses the stored string again on each call, so callers get a new object each time. If
	 * parsing throws JSONException, the empty object made first is returned.
	 */
	public JSONObject getReward()
	{
		JSONObject jReward = new JSONObject();
		try
		{
			jReward = new JSONObject(rewardRaw);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return jReward;
	}
	/**
	 * Stores the reward's string form; a null argument throws NullPointerException.
	 */
	public void setReward(JSONObject reward)
	{
		this.rewardRaw = reward.toString();
	}


	public String getImageOverlayUri()
	{
		return imageOverlayUri;
	}
	public void setImageOverlayUri(String imageOverlayUri)
	{
		this.imageOverlayUri = imageOverlayUri;
	}


	public boolean isLeague()
	{
		return isLeague;
	}
	public void setIsLeague(boolean isLeague)
	{
		this.isLeague = isLeague;
	}
	
}
