/*
 * Timer task that eases loopView.totalScrollY toward a target offset by a tenth of the remaining
 * distance per run, posting a redraw each time. When nothing remains, it cancels the future and
 * sends 3000 to end the scroll. A distance of 0 ends on the first run.
 */
package f.e.a.loopview.listener;

import com.calrolix.ffb.loopview.loopview.LoopView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask{

	public final LoopView loopView;

	//滚动的总距离
	public int distance;
	//还剩的滚动距离
	public int remaining=Integer.MAX_VALUE;
	
	public int step;

	public ScrollTask(LoopView loopView, int distance) {
		this.loopView = loopView;
		this.distance = distance;
		step = 0;
	}

	@Override
	public final void run() {
		//首次执行时,从总距离开始
		if(remaining==Integer.MAX_VALUE) {
			remaining=distance;
		}
        //步长,要移动的距离
		step=(int)((float)remaining*0.1F);

		if(step==0) { //步长为0时,至少朝剩余方向移动1
			if(remaining<0) {
				step = -1;
			} else{
				step = 1;
			}
		}
		//到最后了
		if(Math.abs(remaining) <= 0){
			loopView.cancelFuture();
			loopView.handler.sendEmptyMessage(3000);
		} else {
			loopView.totalScrollY += step;
			loopView.handler.sendEmptyMessage(1000);
			remaining -= step;
		}
	}


}
