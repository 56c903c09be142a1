package valraTec.Calc;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Tap-tempo screen: each tap updates a running BPM average and the note-length table, and reset
 * clears the count.
 */
public class valraTec_2 extends Activity {
    
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		//Set the view to main.xml
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        //Setup the image views to manage the background lights
        pos1 = (ImageView)findViewById(R.id.firstnumber);
        pos2 = (ImageView)findViewById(R.id.secondnumber);
        pos3 = (ImageView)findViewById(R.id.thirdnumber);
        
        
        
      //Link the buttons to the activity
        ResetButton = (ImageView)findViewById(R.id.resetbutton);
        
		//The slider layout that slides in and out when clicked
		Slider = findViewById(R.id.slidelayout);
		
		//Get the animation in place for the slider
		slideAnim = AnimationUtils.loadAnimation(this, R.anim.slideanim);
		// Keeps the slider at its end position instead of snapping back when the animation ends.
		slideAnim.setFillAfter(true);
		slideRightAnim = AnimationUtils.loadAnimation(this, R.anim.sliderightanim);
		slideRightAnim.setFillAfter(true);
        
        
		//Link the values to the corresponding textviews
		ms1 = (TextView)findViewById(R.id.note1ms);
        hz1 = (TextView)findViewById(R.id.note1hz);
        ms2 = (TextView)findViewById(R.id.note2ms);
        hz2 = (TextView)findViewById(R.id.note2hz);
        ms3 = (TextView)findViewById(R.id.note3ms);
        hz3 = (TextView)findViewById(R.id.note3hz);
        ms4 = (TextView)findViewById(R.id.note4ms);
        hz4 = (TextView)findViewById(R.id.note4hz);
        ms5 = (TextView)findViewById(R.id.note5ms);
        hz5 = (TextView)findViewById(R.id.note5hz);
        ms6 = (TextView)findViewById(R.id.note6ms);
        hz6 = (TextView)findViewById(R.id.note6hz);
        
        //Set the two listeners to listen for their respective clicks and touches
        ResetButton.setOnTouchListener(resetTouch);
        Slider.setOnClickListener(sliderClick);
        
        animation = (AnimationDrawable) getResources().getDrawable(R.anim.oscopeanim);
        ImageView scope = (ImageView) findViewById(R.id.scopescreen);
        scope.setImageDrawable(animation);
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	// Started here rather than in onCreate because a frame animation does not run before the
    	// window has focus.
    	if (hasFocus) animation.start();
    }
    
    /**
     * This function sets the image for the light positions in the led display graphic
     * @param Value
     * @param pos
     */
    private void DisplayPosition(int Value, ImageView pos) {
    	
    	switch(Value) {
    	
    	case 0:
    		pos.setImageResource(R.drawable.a0);
    		break;
    	case 1:
    		pos.setImageResource(R.drawable.a1);
    		break;
    	case 2:
    		pos.setImageResource(R.drawable.a2);
    		break;
    	case 3:
    		pos.setImageResource(R.drawable.a3);
    		break;
    	case 4:
    		pos.setImageResource(R.drawable.a4);
    		break;
    	case 5:
    		pos.setImageResource(R.drawable.a5);
    		break;
    	case 6:
    		pos.setImageResource(R.drawable.a6);
    		break;
    	case 7:
    		pos.setImageResource(R.drawable.a7);
    		break;
    	case 8:
    		pos.setImageResource(R.drawable.a8);
    		break;
    	case 9:
    		pos.setImageResource(R.drawable.a9);
    		break;
    	default:
    		pos.setImageResource(R.drawable.none);
    	
    	}
    	
    }
    
    /**
     * This function sets all the displays for the 7 segment LED displays
     * @param bpm
     */
    private void DoImageLights(double bpm)
    {
    	//Break the BPM down into its digits on screen
		bpmDigits = (int)bpm;

    	// Splits the BPM into three digits, so 128 gives 1, 2 and 8. A value of 1000 or more gives
    	// a first digit of 10 or above, and DisplayPosition shows that as blank.
    	Value1 = bpmDigits / 100;
		DisplayPosition(Value1, pos1);
		bpmDigits %= 100;
		
		Value2 = bpmDigits / 10;
		DisplayPosition(Value2,pos2);
		
		Value3 = bpmDigits % 10;
		DisplayPosition(Value3,pos3);
		
		// count is zero only after reset, which is also the only caller that passes 0 in.
		if (count == 0)
			{
				ms1.setText("0ms");;
				hz1.setText("0hz");; 
				ms2.setText("0ms");;
				hz2.setText("0hz");; 
				ms3.setText("0ms");;
				hz3.setText("0hz");;
				ms4.setText("0ms");;
				hz4.setText("0hz");; 
				ms5.setText("0ms");;
				hz5.setText("0hz");; 
				ms6.setText("0ms");;
				hz6.setText("0hz");;
			}
			else
			{
				// Row 3 is the quarter note. The other rows are multiples of it, from whole (row
				// 1) down to thirty-second (row 6).
				quartertime = 60000 / bpm;
				// At 120 BPM this gives 500 ms and 2.00 Hz, so the whole note is 2000 ms and 0.50
				// Hz and the thirty-second is 62.5 ms and 16.00 Hz.
				quarterhz = (1 / quartertime) * 1000; 
				ms3.setText(onePlace.format(quartertime) + "ms");  
				hz3.setText(twoPlaces.format(quarterhz) + "hz");
				wholetime = quartertime * 4;
				wholehz = quarterhz / 4;
				ms1.setText(onePlace.format(wholetime) + "ms"); 
				hz1.setText(twoPlaces.format(wholehz) + "hz");
				halftime = quartertime * 2;
				halfhz = quarterhz / 2;
				ms2.setText(onePlace.format(halftime) + "ms"); 
				hz2.setText(twoPlaces.format(halfhz) + "hz"); 
				eighttime = quartertime / 2;
				eighthz = quarterhz * 2;
				ms4.setText(onePlace.format(eighttime) + "ms"); 
				hz4.setText(twoPlaces.format(eighthz) + "hz");
				sixtime = quartertime / 4;
				sixhz = quarterhz * 4;
				ms5.setText(onePlace.format(sixtime) + "ms"); 
				hz5.setText(twoPlaces.format(sixhz) + "hz"); 
				thirtytime = quartertime / 8;
				thirtyhz = quarterhz * 8;
				ms6.setText(onePlace.format(thirtytime) + "ms"); 
				hz6.setText(twoPlaces.format(thirtyhz) + "hz");
			}
    }
    
    
    /**
     * Handles screen touches and triggers display lights
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
	    
    	//Get our touch action
    	if(event.getAction() == MotionEvent.ACTION_DOWN)
    	{
			// Stopping first makes each tap replay the scope animation from its first frame, since
			// start alone does nothing while it is running.
			animation.stop();
			animation.start();
		  	msecs = SystemClock.uptimeMillis();
		  	
		  	//If this is the first count then we set MSecsFirst for
		  	//things to go from
		  	if (count == 0)
		  	{
		  		//If this is the first count we just set count to 1
		  		msecsFirst = msecs;
		  		// The first tap only fixes the reference time, so no BPM is shown until the second
		  		// tap.
		  		count = 1;
		  	}
		  	else
		  	{
		  		
				  // Averages over all taps since the first. count equals the number of intervals
				  // here, so taps at 0 and 500 ms give 60000 * 1 / 500 = 120.
				  bpmAvg = 60000.0 * count / (msecs - msecsFirst);
				  // Incremented after the division so the next tap divides by one more interval.
				  count++;
				  // Rounds to two decimal places.
				  bpmAvg = Math.round(bpmAvg * 100) / 100.0;
				  
				  DoImageLights(bpmAvg);
			  }

         }
    	if(event.getAction() == MotionEvent.ACTION_UP){
	  
			}
			
			return true;
    }
    
    //Declare our textviews
    private TextView hz1,ms1,
    				 hz2,ms2,
    				 hz3,ms3,
    				 hz4,ms4,
    				 hz5,ms5,
    				 hz6,ms6;
    private Animation slideAnim;
    private Animation slideRightAnim;
    View Slider;
    private int Value1,Value2,Value3;
    private boolean sliderToggle = false;
    private long count  = 0;
    private int bpmDigits;
    private long msecsFirst = 0;
    private long msecs;
    private double bpmAvg;
    private double quarterhz,quartertime,
    			eighthz,eighttime,
    			halfhz,halftime,
    			wholehz,wholetime,
    			sixhz,sixtime,
    			thirtyhz,thirtytime;
    ImageView pos1,pos2,pos3,ResetButton;
    DecimalFormat twoPlaces = new DecimalFormat("0.00");
    DecimalFormat onePlace = new DecimalFormat("0.0");

	//The slider listener
	View.OnClickListener sliderClick = new View.OnClickListener() {
		public void onClick(View v) {
			// sliderToggle records which slide played last, so clicks alternate between out and
			// back.
			if (sliderToggle == false) {
				Slider.startAnimation(slideAnim);
				sliderToggle = true;
			} else {
				Slider.startAnimation(slideRightAnim);
				sliderToggle = false;
			} 
		}   		
	};
	
	//The reset button listener
	View.OnTouchListener resetTouch = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent me) {
		
			//Just reset the counter and set the image to down beviour
			if(me.getAction() == MotionEvent.ACTION_DOWN){
				ResetButton.setImageResource(R.drawable.resetdown);;
				// Cleared on press so the next screen tap starts a new measurement.
				count = 0;
			}
			if(me.getAction() == MotionEvent.ACTION_UP){
				ResetButton.setImageResource(R.drawable.reset);;
				DoImageLights(0);
				Slider.invalidate();
			}
	
	
	// Returning true is required for this listener to receive the ACTION_UP that follows
	// ACTION_DOWN.
	return true;
	}
	};
	           
    private AnimationDrawable animation;

}
