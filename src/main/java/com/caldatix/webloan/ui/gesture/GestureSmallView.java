package com.caldatix.webloan.ui.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Small 3x3 preview of the pattern; cells in patternList are drawn white and the others grey.
 */
public class GestureSmallView extends View {

    private Paint paint=new Paint();
    private Paint linePaint;
    public GestureSmallView(Context context) {
        super(context);
    }

    public GestureSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureSmallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public   List<LockPatternView.Cell> patternList;
    /**
     * A new list triggers a redraw. null shows all cells grey.
     */
    public void setmPatternList(List<LockPatternView.Cell> mPatternList) {
        this.patternList = mPatternList;
        invalidate();
    }
    /**
     * x is matched against the column and y against the row.
     */
    private boolean isCellSelected(int x,int y){
        boolean selected=false;
        for (int i=0;i<patternList.size();i++){
            LockPatternView.Cell p=patternList.get(i);
            if(p.getRow()==y && p.getColumn()==x){
                selected=true;
                return selected;
            }
        }
        return selected;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0xff888888);
        paint.setStyle(Paint.Style.FILL);

        // Drawing area inside the padding.
        int mLineWidth=getWidth()-this.getPaddingLeft()-this.getPaddingRight();
        int mLineHeight=getHeight()-this.getPaddingTop()-this.getPaddingBottom();

        // i selects the column (horizontal) and j the row (vertical), which matches
        // isCellSelected(x, y).
        for(int i=0;i<3;i++){
            for(int j=0;j<3;j++){
                if(patternList==null){
                    // Centres lie at 1/6, 3/6 and 5/6 of each side, and the radius is width/12.
                    // Integer division truncates: a width of 120 gives centres 20, 60, 100 and
                    // radius 10, while a width of 100 gives 16, 48, 80 and radius 8.
                    canvas.drawCircle(mLineWidth/6*(2*i+1), mLineHeight/6*(2*j+1), mLineWidth/12, paint);
                }else if(isCellSelected(i,j)){
                    // The colour is set again for every cell because paint is shared and the
                    // previous cell may have changed it.
                    paint.setColor(0xffffffff);
                    canvas.drawCircle(mLineWidth/6*(2*i+1) , mLineHeight/6*(2*j+1) , mLineWidth/12, paint);
                }else{
                    paint.setColor(0xff888888);
                    canvas.drawCircle(mLineWidth/6*(2*i+1) , mLineHeight/6*(2*j+1) , mLineWidth/12, paint);
                }
            }
        }
    }
}
