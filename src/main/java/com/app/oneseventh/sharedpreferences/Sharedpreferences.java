/*
 * Static helpers that keep the member id, push registration id and reminder value in a
 * SharedPreferences file named by the caller. Every method first reopens that file into the shared
 * static field pre and then reads or writes one key. Reads return an empty string when the key is
 * absent. Writes use commit, so they block until the value is stored.
 */
package com.app.oneseventh.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.oneseventh.application.UserApplication;
import com.app.oneseventh.network.result.MessageRemindResult;
import com.app.oneseventh.network.result.WeChatLoginResult;

public class Sharedpreferences {

    /**
     * Overwritten by every method, so it always points at the file named in the most recent call.
     */
    public static SharedPreferences pre;


    private static void initSharePreferences(String fileName){
        pre = UserApplication.getInstance().getSharedPreferences(fileName,Context.MODE_ENABLE_WRITE_AHEAD_LOGGING);
    }

    public static void WriteInfo(String fileName,WeChatLoginResult weChatLoginResult){
        initSharePreferences(fileName);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("memberId",weChatLoginResult.getMemberId());
        editor.commit();
    }

    public static WeChatLoginResult ReadInfo(String fileName){
        initSharePreferences(fileName);
        // Only memberId is filled in on the returned object; its other fields are left as the
        // constructor leaves them.
        WeChatLoginResult weChatLoginResult = new WeChatLoginResult();
        weChatLoginResult.setMemberId(pre.getString("memberId",""));
        return weChatLoginResult;
    }
    public static void clearInfo(String fileName){
        initSharePreferences(fileName);
        SharedPreferences.Editor editor = pre.edit();
        // Stores an empty string instead of removing the key, so a later ReadInfo gives the same
        // result as if nothing had been written.
        editor.putString("memberId","");
        editor.commit();
    }

    public static void WritePushId(String fileName,String pushId){
        initSharePreferences(fileName);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("pushId",pushId);
        editor.commit();
    }
    public static String ReadPushId(String fileName){
        initSharePreferences(fileName);
        // An empty result means no id is stored; WXEntryActivity relies on this to decide whether
        // to fetch one.
        return pre.getString("pushId","");
    }
    public static void WriteRemind(String fileName,MessageRemindResult messageRemindResult){
        initSharePreferences(fileName);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("remind",messageRemindResult.getRemind());
        editor.commit();
    }
    public static String ReadRemind(String fileName){
        initSharePreferences(fileName);
        return pre.getString("remind","");
    }
}
