package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.util.ai;

import org.json.JSONObject;

public class l extends d {
   private static final String[] bb;
   public String W;
   public boolean X;
   public boolean Y;
   public int Z;
   public String a_5;
   public boolean aa;
   public int ab;
   public String ac;
   public String ae;
   public boolean af;
   public String ah;
   public boolean ai_2;
   public boolean ag = true;
   public o ad;

   // Decodes the obfuscated string table (XOR with a five-byte key).
   static {
      String[] values = new String[28];
      int index = 0;
      String encoded = "";
      int state = -1;
      outer:
      while(true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int phase;
         if(length <= 1) {
            phase = 0;
         } else {
            phase = 1;
         }

         while(true) {
            if(phase == 0) {
               int keyIndex = pos;
               char[] buffer = chars;

               while(true) {
                  char ch = buffer[pos];
                  int key;
                  switch(keyIndex % 5) {
                  case 0:
                     key = 24;
                     break;
                  case 1:
                     key = 113;
                     break;
                  case 2:
                     key = 35;
                     break;
                  case 3:
                     key = 9;
                     break;
                  default:
                     key = 26;
                  }

                  buffer[pos] = (char)(key ^ ch);
                  pos = keyIndex + 1;
                  if(length != 0) {
                     break;
                  }

                  buffer = chars;
                  keyIndex = pos;
                  pos = length;
               }

               phase = 1;
               continue;
            }

            if(length <= pos) {
               String value = new String(chars).intern();
               switch(state) {
               case 0:
                  values[index] = value;
                  index = 2;
                  encoded = "";
                  state = 1;
                  continue outer;
               case 1:
                  values[index] = value;
                  index = 3;
                  encoded = "";
                  state = 2;
                  continue outer;
               case 2:
                  values[index] = value;
                  index = 4;
                  encoded = "";
                  state = 3;
                  continue outer;
               case 3:
                  values[index] = value;
                  index = 5;
                  encoded = "";
                  state = 4;
                  continue outer;
               case 4:
                  values[index] = value;
                  index = 6;
                  encoded = "";
                  state = 5;
                  continue outer;
               case 5:
                  values[index] = value;
                  index = 7;
                  encoded = "";
                  state = 6;
                  continue outer;
               case 6:
                  values[index] = value;
                  index = 8;
                  encoded = "";
                  state = 7;
                  continue outer;
               case 7:
                  values[index] = value;
                  index = 9;
                  encoded = "";
                  state = 8;
                  continue outer;
               case 8:
                  values[index] = value;
                  index = 10;
                  encoded = "";
                  state = 9;
                  continue outer;
               case 9:
                  values[index] = value;
                  index = 11;
                  encoded = "";
                  state = 10;
                  continue outer;
               case 10:
                  values[index] = value;
                  index = 12;
                  encoded = "";
                  state = 11;
                  continue outer;
               case 11:
                  values[index] = value;
                  index = 13;
                  encoded = "";
                  state = 12;
                  continue outer;
               case 12:
                  values[index] = value;
                  index = 14;
                  encoded = "";
                  state = 13;
                  continue outer;
               case 13:
                  values[index] = value;
                  index = 15;
                  encoded = "";
                  state = 14;
                  continue outer;
               case 14:
                  values[index] = value;
                  index = 16;
                  encoded = "";
                  state = 15;
                  continue outer;
               case 15:
                  values[index] = value;
                  index = 17;
                  encoded = "";
                  state = 16;
                  continue outer;
               case 16:
                  values[index] = value;
                  index = 18;
                  encoded = "";
                  state = 17;
                  continue outer;
               case 17:
                  values[index] = value;
                  index = 19;
                  encoded = "";
                  state = 18;
                  continue outer;
               case 18:
                  values[index] = value;
                  index = 20;
                  encoded = "";
                  state = 19;
                  continue outer;
               case 19:
                  values[index] = value;
                  index = 21;
                  encoded = "";
                  state = 20;
                  continue outer;
               case 20:
                  values[index] = value;
                  index = 22;
                  encoded = "";
                  state = 21;
                  continue outer;
               case 21:
                  values[index] = value;
                  index = 23;
                  encoded = "";
                  state = 22;
                  continue outer;
               case 22:
                  values[index] = value;
                  index = 24;
                  encoded = "";
                  state = 23;
                  continue outer;
               case 23:
                  values[index] = value;
                  index = 25;
                  encoded = "";
                  state = 24;
                  continue outer;
               case 24:
                  values[index] = value;
                  index = 26;
                  encoded = "";
                  state = 25;
                  continue outer;
               case 25:
                  values[index] = value;
                  index = 27;
                  encoded = "";
                  state = 26;
                  continue outer;
               case 26:
                  values[index] = value;
                  bb = values;
                  break outer;
               default:
                  values[index] = value;
                  index = 1;
                  encoded = "";
                  state = 0;
                  continue outer;
               }
            }

            phase = 0;
         }
      }
   }

   public l() {
      this.o = 1;
      this.ad = new o(this);
   }

   @Override
   public void a(Context context) {
      cn.jpush.android.util.x.b();
      boolean installed = cn.jpush.android.util.a.f(context, this.a_5);
      int code = 995;
      if(!this.X && installed) {
         cn.jpush.android.util.x.c();
         ServiceInterface.a(this.c, 997, context);
      } else {
         if(this.X && installed) {
            cn.jpush.android.util.x.c();
            code = 998;
         }

         if(this.ab == 1) {
            (new m(this, this, context, code)).start();
         } else if(this.ab == 0) {
            (new n(this, context, code, this)).start();
         } else {
            (new StringBuilder(bb[27])).append(this.ab).toString();
            cn.jpush.android.util.x.e();
         }
      }
   }

   @Override
   public boolean a(Context context, JSONObject object) {
      boolean needsDownload = false;
      cn.jpush.android.util.x.b();
      this.a_5 = object.optString(bb[23], "");
      this.X = object.optInt(bb[2], 0) > 0;
      this.Y = object.optInt(bb[18], 0) > 0;
      this.Z = object.optInt(bb[5], 0);
      this.aa = object.optInt(bb[0], 0) > 0;
      this.ab = object.optInt(bb[25], 1);
      this.ac = object.optString(bb[12], "").trim();
      this.ae = object.optString(bb[21], "");
      this.W = object.optString(bb[6], "");
      this.af = object.optInt(bb[15], 0) > 0;
      this.ag = object.optInt(bb[4], 1) == 1;
      if(this.o == 1) {
         JSONObject content = p.a(context, this.c, object, bb[14]);
         if(content == null) {
            return needsDownload;
         }

         o info = this.ad;
         cn.jpush.android.util.x.b();
         info.a = content.optString(bb[19], "");
         info.b = content.optString(bb[22], "").trim();
         info.c = content.optString(bb[8], "");
         info.d = content.optString(bb[7], "");
         info.e = content.optInt(bb[10], 0) == 0;
         info.f = content.optString(bb[17], "");
         info.g = content.optString(bb[26], "");
         info.h_2 = content.optString(bb[13], "").trim();
         info.j = content.optString(bb[1], "").trim();
         info.o.O = content.optInt(bb[24], 0) == 1;
         if(content.optInt(bb[9], 0) == 0) {
            needsDownload = true;
         }

         info.i = needsDownload;
         if(info.i) {
            info.k = cn.jpush.android.util.h.a(content.optJSONArray(bb[16]));
         }

         if(ai.a(info.m)) {
            info.m = content.optString(bb[3], "").trim();
         }

         if(ai.a(info.l)) {
            info.l = content.optString(bb[11], "").trim();
         }

         if(ai.a(info.l)) {
            info.l = content.optString(bb[20], "").trim();
         }
      }

      return true;
   }
}
