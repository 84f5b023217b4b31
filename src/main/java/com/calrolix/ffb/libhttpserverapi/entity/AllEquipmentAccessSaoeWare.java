/*
 * Describes a single item rather than a list: the inherited result base is bound to one
 * EquipmentAccessSaoeWare. It holds Id, Theme, Name and Price as text, a Categories list, an
 * IsSpecification flag, and a list of SpecificItem lines, each with its own index, price, data,
 * tip and Displays list. Neither class has accessors, so callers use the public fields directly,
 * and toString prints the nested lists through their own toString.
 */
package com.calrolix.ffb.libhttpserverapi.entity;

import com.calrolix.ffb.libcomentity.BReqDataHttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllEquipmentAccessSaoeWare extends BReqDataHttpResult<AllEquipmentAccessSaoeWare.EquipmentAccessSaoeWare> implements Serializable {
    public static class EquipmentAccessSaoeWare implements Serializable {
        public String Id="";
        public String Theme="";
        public String Name="";
        public String Price="";
        /**
         * Both lists start empty, so callers can add to them without a null check.
         */
        public List Categories =new ArrayList();
        public boolean IsSpecification=false;
        public List<SpecificItem> Lines=new ArrayList<>();

        @Override
        public String toString() {
            return "EquipmentAccessSaoeWare{" +
                    "Id='" + Id + '\'' +
                    ", Theme='" + Theme + '\'' +
                    ", Name='" + Name + '\'' +
                    ", Price='" + Price + '\'' +
                    ", Categories=" + Categories +
                    ", IsSpecification=" + IsSpecification +
                    ", Lines=" + Lines +
                    '}';
        }
    }

    public class SpecificItem implements Serializable {
        public String Index="";
        public String Price="";
        public String Data="";
        public String priTip="";
        public List Displays = new ArrayList();

        @Override
        public String toString() {
            return "SpecificItem{" +
                    "Index='" + Index + '\'' +
                    ", Price='" + Price + '\'' +
                    ", Data='" + Data + '\'' +
                    ", priTip='" + priTip + '\'' +
                    ", Displays=" + Displays +
                    '}';
        }
    }

}
