/*
 * Draws a small 3x3 preview of a gesture pattern: nine circles on a grid sized to the padded area.
 * Cells in the pattern list are painted white and the rest gray. setPatternList stores the list
 * and calls invalidate so the preview redraws, and a null list draws all nine circles gray.
 */
package com.caldatix.webloan.ui.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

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
     * The list is kept by reference, so later changes to it appear on the next redraw.
     */
    public void setPatternList(List<LockPatternView.Cell> patternList) {
        this.patternList = patternList;
        invalidate();
    }
    /**
     * x is matched against the column and y against the row; it returns at the first matching cell
     * and gives false for an empty list.
     */
    private boolean isCellSelected(int x,int y){
        boolean selected=false;
        for (int i=0;i<patternList.size();i++){
            LockPatternView.Cell cell=patternList.get(i);
            if(cell.getRow()==y && cell.getColumn()==x){
                selected=true;
                return selected;
            }
        }
        return selected;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);

        int areaWidth=getWidth()-this.getPaddingLeft()-this.getPaddingRight();
        int areaHeight=getHeight()-this.getPaddingTop()-this.getPaddingBottom();

        // i is the column (x) and j the row (y), the order isCellSelected expects. Each centre
        // sits at (2i+1) times areaWidth/6: a width of 120 gives centres 20, 60 and 100 with
        // radius 10, and a width of 100 truncates to 16, giving 16, 48 and 80.
        for(int i=0;i<3;i++){
            for(int j=0;j<3;j++){
                // With a null list, the gray set before the loops is reused for all nine circles.
                if(patternList==null){
                    // The radius comes from the width only, so on a non-square view the circles
                    // keep their width-based size.
                    canvas.drawCircle(areaWidth/6*(2*i+1), areaHeight/6*(2*j+1), areaWidth/12, paint);
                }else if(isCellSelected(i,j)){
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(areaWidth/6*(2*i+1) , areaHeight/6*(2*j+1) , areaWidth/12, paint);
                }else{
                    paint.setColor(Color.GRAY);
                    canvas.drawCircle(areaWidth/6*(2*i+1) , areaHeight/6*(2*j+1) , areaWidth/12, paint);
                }
            }
        }
    }
}
