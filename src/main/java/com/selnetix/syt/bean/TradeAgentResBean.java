/*
 * Holds a list of TradeAgentBean rows plus two int values, startid and showtype, behind plain
 * accessors with no logic.
 */
package com.selnetix.syt.bean;

import java.util.List;

/**
 * desc :   交易代理列表 实体类
 */

public class TradeAgentResBean {

    private List<TradeAgentBean> agentlist;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int startid;
    /**
     * showtype : 1
     * 0:代理申请，1：已开通实物代理，2：已开通申请结算代理
     */
    private int showtype;

    public List<TradeAgentBean> getAgentlist() {
        return agentlist;
    }

    public void setAgentlist(List<TradeAgentBean> agentlist) {
        this.agentlist = agentlist;
    }

    public int getStartid() {
        return startid;
    }

    public void setStartid(int startid) {
        this.startid = startid;
    }

    /**
     * Returns the stored int as is; values outside the 0, 1 and 2 listed above are not rejected
     * anywhere in this class.
     */
    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }
}
