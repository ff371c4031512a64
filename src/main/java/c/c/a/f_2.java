package c.c.a;

public class f_2 {

   public b_2.r a;
   public e_2 b;
   public String c;
   public g_2.a_2 d;
   public String e;
   public g_2.a_2 f;

   public f_2() {
      this.a = null;
      this.b = null;
      this.c = null;
      this.d = null;
      this.e = null;
      this.f = null;
   }

   /**
    * Copies every field except c, which stays null; a null source leaves all fields null.
    */
   public f_2(f_2 from) {
      this.a = null;
      this.b = null;
      this.c = null;
      this.d = null;
      this.e = null;
      this.f = null;
      if(from == null) {
         return;
      }

      this.a = from.a;
      this.b = from.b;
      this.d = from.d;
      this.e = from.e;
      this.f = from.f;
   }

   /**
    * True only when a is set and its list a.a holds at least one element.
    */
   public boolean a() {
      boolean result = false;
      if(this.a != null) {
         int count = this.a.a == null ? 0 : this.a.a.size();
         if(count > 0) {
            result = true;
         }
      }

      return result;
   }

   public boolean b() {
      boolean result = this.d == null ? false : true;
      return result;
   }
}
