/*
 * A touch stroke is turned into an ordered list of grid cells. ACTION_DOWN clears the last pattern
 * and starts a new one if a cell is hit. ACTION_MOVE adds cells through addHit, ACTION_UP reports
 * a copy of the finished list, and ACTION_CANCEL clears it. The pattern list and the selected
 * matrix must always agree: addCell is the only place that adds to them, and clearPattern is the
 * only place that empties them. onDraw paints the joining line first and the cell images on top of
 * it.
 */
package com.caldatix.webloan.ui.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldatix.webloan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture grid. The finger joins cells into a pattern; the listener hears the start, each cell
 * added and the finished pattern. In Wrong mode the last pattern stays red until the next touch.
 */
public class LockPatternView extends View {

    /**
     * One point of the grid; row and column run from 0 to 2.
     */
    public static class Cell {
        final int row;
        final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private OnPatternListener patternListener;
    /**
     * Each cell can be added at most once, so the list never holds more than 9 cells.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    private final boolean[][] selected = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True from the first hit cell until ACTION_UP, ACTION_CANCEL or clearPattern. While it is
     * false, ACTION_MOVE only looks for a first cell.
     */
    private boolean inProgress = false;
    /**
     * The last touch point, kept after every event. onDraw uses it as the end of the trailing line
     * while a stroke is in progress.
     */
    private float touchX;
    private float touchY;

    private final Paint linePaint = new Paint();
    private final Path linePath = new Path();
    private final Drawable cellDefault;
    private final Drawable cellCorrect;
    private final Drawable cellWrong;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        cellDefault = context.getResources().getDrawable(R.drawable.gesture_password_default_holo);
        cellCorrect = context.getResources().getDrawable(R.drawable.gesture_password_point_area_green_holo);
        cellWrong = context.getResources().getDrawable(R.drawable.gesture_password_point_area_red_holo);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        patternListener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selected[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square: the smaller side wins.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // A side measured as 0 would make the grid vanish, so the larger side is used instead: a
        // width of 600 and a height of 0 give 600 by 600.
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    /**
     * A third of the smaller padded side: 330 by 400 with no padding gives cells of 110.
     */
    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /**
     * Adds the cell under the finger (and a skipped middle cell on a straight jump); returns null
     * when no new cell was hit.
     */
    private Cell addHit(float x, float y) {
        float size = cellSize();
        // The cast truncates toward zero, so x = 250 with 110-pixel cells gives column 2. A point
        // just left of the padding also maps to column 0, but it lies more than half a cell from
        // that centre and fails the distance check.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
            return null;
        }
        // The hit circle's radius is 0.4 of a cell (0.16 is 0.4 squared). With 110-pixel cells, a
        // point 50 pixels from a centre misses, since 2500 is more than 1936.
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // Only the inner part of a cell counts, so a diagonal stroke can pass between cells.
        if (dx * dx + dy * dy > size * size * 0.16f) {
            return null;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int rowGap = row - last.row;
            int columnGap = column - last.column;
            // Both gaps are even only for a jump of two cells in a straight or diagonal line. For
            // example, (0,0) to (2,2) adds (1,1), and (0,0) to (0,2) adds (0,1). Neighbouring
            // cells and knight-like jumps such as (0,0) to (1,2) add nothing.
            if (rowGap % 2 == 0 && columnGap % 2 == 0) {
                int middleRow = last.row + rowGap / 2;
                int middleColumn = last.column + columnGap / 2;
                // A middle cell that is already part of the pattern is not added again, which
                // keeps each cell unique.
                if (!selected[middleRow][middleColumn]) {
                    // The middle cell is added before the hit one, so the list follows the stroke
                    // and the listener hears two additions.
                    addCell(new Cell(middleRow, middleColumn));
                }
            }
        }
        Cell cell = new Cell(row, column);
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (patternListener != null) {
            // The listener gets a copy, so it cannot change the view's own list.
            patternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // clearPattern also returns Wrong mode to Correct, which is why a red pattern
                // lasts only until the next touch. onPatternCleared is only sent if there was a
                // pattern to clear.
                boolean hadPattern = !pattern.isEmpty();
                clearPattern();
                if (hadPattern && patternListener != null) {
                    patternListener.onPatternCleared();
                }
                startIfHit(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    addHit(x, y);
                } else {
                    // A stroke that starts between cells begins once it reaches the inner circle
                    // of one.
                    startIfHit(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A stroke that never hit a cell reports nothing on ACTION_UP.
                if (inProgress) {
                    inProgress = false;
                    if (patternListener != null) {
                        patternListener.onPatternDetected(new ArrayList<Cell>(pattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Unlike ACTION_DOWN, this tells the listener even when the pattern was already
                // empty.
                clearPattern();
                if (patternListener != null) {
                    patternListener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        touchX = x;
        touchY = y;
        invalidate();
        return true;
    }

    private void startIfHit(float x, float y) {
        if (addHit(x, y) != null) {
            inProgress = true;
            if (patternListener != null) {
                patternListener.onPatternStart();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        boolean wrong = displayMode == DisplayMode.Wrong;

        if (!pattern.isEmpty()) {
            // The line is 5% of a cell wide: 5.5 pixels for 110-pixel cells.
            linePaint.setStrokeWidth(size * 0.05f);
            linePaint.setColor(wrong ? Color.parseColor("#f04848") : Color.parseColor("#1eb3f4"));
            linePath.reset();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    linePath.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    linePath.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            // While the finger is still down, the line runs on from the last cell to the finger.
            if (inProgress) {
                linePath.lineTo(touchX, touchY);
            }
            canvas.drawPath(linePath, linePaint);
        }

        // Each cell image is 0.64 of a cell across: with 110-pixel cells the radius is 35 and the
        // box is 70 pixels.
        int radius = (int) (size * 0.32f);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Unselected cells keep the default image even in Wrong mode. Only the cells of
                // the pattern turn red.
                Drawable drawable = !selected[row][column] ? cellDefault : (wrong ? cellWrong : cellCorrect);
                int cx = (int) centerX(column);
                int cy = (int) centerY(row);
                drawable.setBounds(cx - radius, cy - radius, cx + radius, cy + radius);
                drawable.draw(canvas);
            }
        }
    }
}
