/*
 * Runs one tick of a fling on a Timer thread. Each tick moves loopView.totalScrollY by a step
 * taken from a velocity that decays by 20, then asks the view's handler to redraw. Once the
 * velocity is spent, the task cancels the future and sends 2000, so the handler starts the fling's
 * smooth scroll.
 */
package f.e.a.loopview.listener;

import com.calrolix.ffb.loopview.loopview.LoopView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask{

	public final LoopView loopView;

	public final float initialVelocity;

	/**
	 * Integer.MAX_VALUE means the first run has not yet loaded initialVelocity, which is clamped
	 * to ±1500, so 4000 becomes 1500.
	 */
	public float velocity = Integer.MAX_VALUE;

	public FlingTask(LoopView loopView, float velocityY) {
		this.loopView = loopView;
		this.initialVelocity = velocityY;
	}

	@Override
	public final void run() {
		if(velocity==Integer.MAX_VALUE) {
			if(Math.abs(initialVelocity)>1500F) {
				if(initialVelocity>0.0F) {
					velocity=1500F;
				} else{
					velocity=-1500F;
				}
			} else{
				velocity=initialVelocity;
			}
		}
		
		if(Math.abs(velocity)>=0F&&Math.abs(velocity)<=20F) {
			loopView.cancelFuture();
			loopView.handler.sendEmptyMessage(2000);
			return;
		}
		// The step per tick is velocity/100, truncated. A velocity of 1500 moves 15 per tick, and
		// any magnitude under 100 moves 0.
		int i=(int)((velocity*10F)/1000F);
		LoopView view=loopView;
		view.totalScrollY -= i;
		//不循环时,超出首尾就停在边界并反向回弹
		if(!loopView.isLoop) {
			float itemHeight = loopView.lineSpacingMultiplier * loopView.maxTextHeight;
			if(loopView.totalScrollY<=(int)((-loopView.initPosition)*itemHeight)) {
				// Setting ±40 pins the view on the boundary, because (int)(40*10/1000) is 0. After
				// one decay to ±20, the next run ends the fling.
				velocity=40F;
				loopView.totalScrollY = (int)((-loopView.initPosition)*itemHeight);
			} else if(loopView.totalScrollY>=(int)((loopView.items.size()-1-loopView.initPosition)*itemHeight)) {
				loopView.totalScrollY = (int)((loopView.items.size()-1-loopView.initPosition)*itemHeight);
				velocity=-40F;
			}
			
		}
		if(velocity<0.0F) {
			velocity=velocity+20F;
		} else{
			velocity=velocity-20F;
		}
		loopView.handler.sendEmptyMessage(1000);
	}

}
