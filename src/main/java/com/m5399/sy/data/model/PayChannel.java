/*
 * Gson model for a payment-options reply: game currency settings plus a list of channels, each
 * with id, rate string and name.
 */
package com.m5399.sy.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayChannel {

    /**
     * 充值比例
     */
    public Game game;

    /**
     * 支付渠道
     */
    public List<Channel> channel;

    public class Channel {
        /**
         * 渠道id
         */
        public int channel;

        /**
         * 比例
         */
        public String rate;

        /**
         * 渠道名字
         */
        public String name;

        /**
         * Read from its own id key, separate from the channel field; both are plain ints from
         * JSON.
         */
        public int id;

    }

    public class Game {
        /**
         * 游戏货币比例(单位)
         */
        @SerializedName("gold_rate")
        public int goldRate;
        /**
         * 游戏货币名字
         */
        @SerializedName("gold_name")
        public String goldName;
        /**
         * 游戏名字
         */
        @SerializedName("game_name")
        public String gameName;
    }
}
