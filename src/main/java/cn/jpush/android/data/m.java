package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.service.ServiceInterface;

final class m extends Thread {
   private static final String[] z;
   final l d_3;
   final l a_4;
   final Context b;
   final int c;

   // Decodes the obfuscated string table (XOR with a five-byte key).
   static {
      String[] values = new String[2];
      String encoded = "";
      int state = -1;
      String[] result = values;
      int index = 0;
      outer:
      while(true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos;
         int phase;
         if(length <= 1) {
            pos = 0;
            phase = 0;
         } else {
            pos = 0;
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
                     key = 81;
                     break;
                  case 1:
                     key = 69;
                     break;
                  case 2:
                     key = 1;
                     break;
                  case 3:
                     key = 47;
                     break;
                  default:
                     key = 6;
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
                  z = result;
                  break outer;
               default:
                  values[index] = value;
                  encoded = "";
                  index = 1;
                  values = result;
                  state = 0;
                  continue outer;
               }
            }

            phase = 0;
         }
      }
   }

   m(l owner, l task, Context context, int code) {
      this.d_3 = owner;
      this.a_4 = task;
      this.b = context;
      this.c = code;
   }

   @Override
   public final void run() {
      String url = this.a_4.ad.j;
      String messageId = this.a_4.c;
      if(!p.a(url)) {
         ServiceInterface.a(this.a_4.c, 996, this.b);
      } else if(this.a_4.ad.i) {
         String content = null;
         boolean downloaded;
         int attempt = 0;

         // Up to four download attempts.
         while(true) {
            if(attempt >= 4) {
               downloaded = false;
               break;
            }

            content = cn.jpush.android.util.n.a(url, 5, 5000L);
            if(!cn.jpush.android.util.n.a(content)) {
               downloaded = true;
               break;
            }

            ++attempt;
         }

         if(!downloaded) {
            ServiceInterface.a(messageId, 1014, this.b);
            ServiceInterface.a(messageId, 1021, cn.jpush.android.util.a.b(this.b, url), this.b);
            cn.jpush.android.util.x.c();
         } else {
            String baseUrl = url.substring(0, url.lastIndexOf("") + 1);
            if(!d.a(this.a_4.ad.k, this.b, baseUrl, messageId, this.a_4.f())) {
               cn.jpush.android.util.x.c();
               ServiceInterface.a(messageId, 1014, this.b);
            } else {
               String filePath;
               if(this.a_4.f()) {
                  filePath = cn.jpush.android.util.k.b(this.b, messageId) + messageId + z[1];
               } else {
                  filePath = cn.jpush.android.util.k.a(this.b, messageId) + messageId;
               }

               if(!cn.jpush.android.util.m.a(filePath, content, this.b)) {
                  ServiceInterface.a(messageId, 1014, this.b);
               } else {
                  this.a_4.ad.n = (new StringBuilder(z[0])).append(filePath).toString();
                  ServiceInterface.a(messageId, this.c, this.b);
                  if(!p.a(this.a_4.Y, this.a_4.Z, this.b)) {
                     cn.jpush.android.api.m.a(this.b, this.a_4);
                  } else if(cn.jpush.android.util.a.b(this.b)) {
                     ServiceInterface.a(this.b, this.a_4);
                  } else {
                     this.a_4.Y = false;
                     cn.jpush.android.api.m.a(this.b, this.a_4);
                  }
               }
            }
         }
      } else {
         ServiceInterface.a(messageId, this.c, this.b);
         if(p.a(this.a_4.Y, this.a_4.Z, this.b)) {
            if(cn.jpush.android.util.a.b(this.b)) {
               ServiceInterface.a(this.b, this.a_4);
               return;
            }

            this.a_4.Y = false;
         }

         cn.jpush.android.api.m.a(this.b, this.a_4);
      }
   }
}
