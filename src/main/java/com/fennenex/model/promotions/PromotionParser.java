/*
 * Builds a NormalPromotion from one promotion JSON object, copying its description, reward,
 * overlay image URI and league flag. Missing keys give defaults instead of errors: "" for strings,
 * null for the reward and false for the flag.
 */
package com.fennenex.model.promotions;

import org.json.JSONObject;

public class PromotionParser
{
	private final JSONObject jPromotion;

	public PromotionParser(JSONObject jPromotion)
	{
		this.jPromotion = jPromotion;
	}

	public NormalPromotion obtainNormalPromotion()
	{
		NormalPromotion normalPromotion = new NormalPromotion();
		normalPromotion.setDescription(jPromotion.optString("description"));
		normalPromotion.setReward(jPromotion.optJSONObject("reward"));
		normalPromotion.setImageOverlayUri(jPromotion.optString("image_overlay_uri"));
		normalPromotion.setIsLeague(jPromotion.optBoolean("is_league"));
		return normalPromotion;
	}
}
