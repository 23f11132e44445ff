/*
 * Gson-mapped server configuration holding link addresses, the online-report interval,
 * customer-service contacts and start and logout adverts, each grouped in an inner class.
 * Snake_case JSON keys are bound with @SerializedName. ConfigAction caches the whole object under
 * the config key once a request succeeds. OnlineHelper then reads system.onlineStep from it and
 * uses 180 seconds when it is missing or zero. The inner classes are non-static, so each instance
 * belongs to an enclosing Config.
 */
package com.m5399.sy.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 接口配置模型
 * 
 */
public class Config implements Serializable{
	
	/**
	 * Fixed serialization version; changing it makes Config objects serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 链接地址
	 */
	public Url url;
    
	/**
	 * 系统参数
	 */
    public Online system;
    
    /**
     * 客服信息
     */
    public Service service;
    
    /**
     * 广告配置
     */
    public Advert advert;
    
    /**
     * 链接地址配置
     * 
     */
    public class Url {
    	
    	/**
    	 * 授权登陆地址
    	 */
    	public String oauth;
    	/**
    	 * 卡券地址
    	 */
    	public String card;
    	/**
    	 * 用户协议
    	 */
    	@SerializedName("reg_proto")
	    public String regProto;
    	/**
    	 * 消息地址
    	 */
	    public String news;
	    /**
    	 * 联系客服地址
    	 */
	    @SerializedName("kf_online")
	    public String kfOnline;
	    /**
    	 * 游客联系客服地址
    	 */
	    @SerializedName("kf_guest_online")
	    public String kfGuestOnline;
    
    }
    
    /**
     * 系统参数模型
     * 
     */
    public class Online {
    	
    	/**
    	 * 在线时间间隔(单位：秒)
    	 */
    	@SerializedName("online_step")
	    public int onlineStep;
    
    }
    
    /**
     * 客服信息模型
     * 
     */
    public class Service {
    	
    	/**
    	 * 客服QQ
    	 */
    	public String qq;
		/**
		 * 客服电话
		 */
    	public String tel;
		/**
		 * 客服QQ群
		 */
    	@SerializedName("qq_group")
	    public QqGroup qqGroup;
	    
    }

	/**
	 * qq群信息
	 * 
	 */
    public class QqGroup {
		/**
		 * 密钥
		 */
    	public String key;
		/**
		 * 群名字
		 */
    	public String name;
	    
    }
    
    /**
     * 广告配置模型
     * 
     */
    public class Advert {
    	/**
    	 * 启动广告
    	 */
    	public AdvertInfo start;
    	/**
    	 * 注销广告
    	 */
    	public List<AdvertInfo> logout;
    	
    }
    
    /**
     * 广告信息模型
     * 
     */
    public class AdvertInfo {
    	/**
    	 * 广告标题
    	 */
    	public String title;
    	
    	/**
    	 * 打开方式
    	 */
    	@SerializedName("open_type")
    	public int openType;

    	/**
    	 * 广告图片链接
    	 */
    	public String image;
    	/**
    	 * 广告链接
    	 */
    	public String url;
    	
    }
    

}
