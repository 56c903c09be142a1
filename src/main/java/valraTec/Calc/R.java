package valraTec.Calc;

public final class R {
    public static final class anim {
        public static final int oscopeanim=0x7f040000;
        public static final int slideanim=0x7f040001;
        public static final int sliderightanim=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int a0=0x7f020000;
        public static final int a1=0x7f020001;
        public static final int a2=0x7f020002;
        public static final int a3=0x7f020003;
        public static final int a4=0x7f020004;
        public static final int a5=0x7f020005;
        public static final int a6=0x7f020006;
        public static final int a7=0x7f020007;
        public static final int a8=0x7f020008;
        public static final int a9=0x7f020009;
        public static final int background=0x7f02000a;
        public static final int background2=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int icon2=0x7f02000d;
        public static final int icon3=0x7f02000e;
        public static final int icon4=0x7f02000f;
        public static final int icon5=0x7f020010;
        public static final int none=0x7f020011;
        public static final int notes=0x7f020012;
        public static final int oscope=0x7f020013;
        public static final int oscope2=0x7f020014;
        public static final int oscope3=0x7f020015;
        public static final int oscope4=0x7f020016;
        public static final int oscope5=0x7f020017;
        public static final int reset=0x7f020018;
        public static final int resetdown=0x7f020019;
        public static final int slider=0x7f02001a;
    }
    public static final class id {
        public static final int animoscope=0x7f060013;
        public static final int firstnumber=0x7f060010;
        public static final int mainlayout=0x7f060000;
        public static final int note1hz=0x7f060005;
        public static final int note1ms=0x7f060004;
        public static final int note2hz=0x7f060007;
        public static final int note2ms=0x7f060006;
        public static final int note3hz=0x7f060009;
        public static final int note3ms=0x7f060008;
        public static final int note4hz=0x7f06000b;
        public static final int note4ms=0x7f06000a;
        public static final int note5hz=0x7f06000d;
        public static final int note5ms=0x7f06000c;
        public static final int note6hz=0x7f06000f;
        public static final int note6ms=0x7f06000e;
        public static final int resetbutton=0x7f060002;
        public static final int scopescreen=0x7f060001;
        public static final int secondnumber=0x7f060011;
        public static final int slidelayout=0x7f060003;
        public static final int thirdnumber=0x7f060012;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
