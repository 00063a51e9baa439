/*
 * Holds one sales report as a tree of plain holders. The top-level object carries several grouped
 * breakdown lists, one CountData of totals and averages, three time-bucketed Data series and a
 * list of return rows. Every method in every type here only stores or returns a value; nothing
 * computes, validates or copies, so whatever fills the object decides what it holds. Getters
 * return the same list references the setters received, and all seven types implement
 * Serializable, so a filled report can be passed or stored as one object graph.
 */
package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field here or in any nested class changes it, and reports serialized before that
 * change will no longer deserialize.
 */
public class SaleReport implements Serializable {
    /**
     * hospital_data : [{amount:'金额',name:'名称',id:''}]
     * area_data : [{amount:'金额',name:'名称',id:''}]
     * organization_data : [{amount:'金额',name:'名称',id:''}]
     * dealer_data : [{amount:'金额',name:'名称',id:''}]
     * department_data : [{amount:'金额',name:'名称',id:[id]}]
     * brand_data : [{amount:'金额',name:'名称',id:''}]
     * business_line_data : [{name:'名称',id:'',amount:'金额'}]
     * type_data:[{amount:'金额',name:'名称',id:''}],
     * saler_data:[{amount:'金额',name:'名称',id:''}]
     * count_data :{总金额，同期比较总金额，日平均，日前比较日平均，周，同前周平均，月，同前月平均}
     * return_data : [{name:'名称',id:'',amount:'金额'， percent:'百分比'}]
     */

    private List<GroupData> hospital_data;
    /**
     * The GroupData lists (hospital, area, organization, dealer, product type, brand and business
     * line) share one row shape, so code that renders one breakdown can render any of them. Each
     * stays null until its setter is called.
     */
    private List<GroupData> area_data;
    private List<GroupData> organization_data;
    private List<GroupData> dealer_data;
    private List<GroupData> product_type_data;
    /**
     * Department rows use DepartmentData, whose id is always typed as a list of ids rather than a
     * single value.
     */
    private List<DepartmentData> department_data;
    private List<GroupData> brand_data;
    private List<GroupData> business_line_data;
    /**
     * type_data and return_data both hold TypeData, whose id is a String, unlike the BigInteger
     * ids of the other row types.
     */
    private List<TypeData> type_data;
    /**
     * Each saler row also carries a department name and id alongside its own id and name.
     */
    private List<SalerData> saler_data;
    /**
     * A single object, not a list; it is null until setCount_data runs, so code reading its totals
     * must check it first.
     */
    private CountData count_data;
    /**
     * daliy_data, week_data and month_data share the Data shape of start time, end time, amount
     * and return amount; nothing here sorts the entries or fixes their spacing.
     */
    private List<Data> daliy_data;
    private List<Data> week_data;
    private List<Data> month_data;
    private List<TypeData> return_data;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this report; returns null if the list was never set.
     */
    public List<GroupData> getHospital_data() {
        return hospital_data;
    }

    /**
     * Keeps the caller's reference as is, so later edits to that list are visible through the
     * getter too.
     */
    public void setHospital_data(List<GroupData> hospital_data) {
        this.hospital_data = hospital_data;
    }

    public List<GroupData> getArea_data() {
        return area_data;
    }

    public void setArea_data(List<GroupData> area_data) {
        this.area_data = area_data;
    }

    public List<GroupData> getOrganization_data() {
        return organization_data;
    }

    public void setOrganization_data(List<GroupData> organization_data) {
        this.organization_data = organization_data;
    }

    public List<GroupData> getDealer_data() {
        return dealer_data;
    }

    public void setDealer_data(List<GroupData> dealer_data) {
        this.dealer_data = dealer_data;
    }

    public List<GroupData> getProduct_type_data() {
        return product_type_data;
    }

    public void setProduct_type_data(List<GroupData> product_type_data) {
        this.product_type_data = product_type_data;
    }

    public List<DepartmentData> getDepartment_data() {
        return department_data;
    }

    public void setDepartment_data(List<DepartmentData> department_data) {
        this.department_data = department_data;
    }

    public List<GroupData> getBrand_data() {
        return brand_data;
    }

    public void setBrand_data(List<GroupData> brand_data) {
        this.brand_data = brand_data;
    }

    public List<GroupData> getBusiness_line_data() {
        return business_line_data;
    }

    public void setBusiness_line_data(List<GroupData> business_line_data) {
        this.business_line_data = business_line_data;
    }

    public List<TypeData> getType_data() {
        return type_data;
    }

    public void setType_data(List<TypeData> type_data) {
        this.type_data = type_data;
    }

    public List<SalerData> getSaler_data() {
        return saler_data;
    }

    public void setSaler_data(List<SalerData> saler_data) {
        this.saler_data = saler_data;
    }

    public CountData getCount_data() {
        return count_data;
    }

    public void setCount_data(CountData count_data) {
        this.count_data = count_data;
    }

    /**
     * The accessor names keep the field's spelling daliy_data, so bean-based mapping sees the
     * property as daliy_data; renaming either side breaks the link.
     */
    public List<Data> getDaliy_data() {
        return daliy_data;
    }

    public void setDaliy_data(List<Data> daliy_data) {
        this.daliy_data = daliy_data;
    }

    public List<Data> getWeek_data() {
        return week_data;
    }

    public void setWeek_data(List<Data> week_data) {
        this.week_data = week_data;
    }

    public List<Data> getMonth_data() {
        return month_data;
    }

    public void setMonth_data(List<Data> month_data) {
        this.month_data = month_data;
    }

    public List<TypeData> getReturn_data() {
        return return_data;
    }

    public void setReturn_data(List<TypeData> return_data) {
        this.return_data = return_data;
    }

    /**
     * id is typed Object because two setters accept either one BigInteger or a List<BigInteger>.
     * The last setter called decides what getId returns, so callers must check with instanceof
     * before casting.
     */
    public static class GroupData implements Serializable{
        /**
         * amount : 金额
         * name : 名称
         * id : id
         */

        private BigDecimal amount;
        /**
         * name is stored as given; an empty or null name is not replaced with a default.
         */
        private String name;
        private Object id;
        /**
         * percent is kept as text, so it is shown exactly as supplied and must be parsed before
         * any arithmetic.
         */
        private String percent;
        /**
         * With a boolean field named isMinus, the accessors isMinus and setMinus make bean-style
         * tools see a property called minus. It defaults to false when never set.
         */
        private boolean isMinus;
        public boolean isMinus() {
            return isMinus;
        }

        public void setMinus(boolean minus) {
            isMinus = minus;
        }
        public Object getId() {
            return id;
        }

        /**
         * Overloaded with the List version below, so a call such as setId(null) is ambiguous and
         * will not compile without a cast to one of the two types.
         */
        public void setId(BigInteger id) {
            this.id = id;
        }
        public void setId(List<BigInteger> id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Amounts are BigDecimal so decimal values keep an exact scale. Compare them with
         * compareTo, since equals also compares scale: 2.0 and 2.00 are not equal.
         */
        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * Same fields as GroupData, except that id is always a List<BigInteger>, so getId needs no
     * type check but can still be null or empty.
     */
    public static class DepartmentData  implements Serializable{

        private BigDecimal amount;
        private String name;
        private List<BigInteger> id;
        private String percent;
        private boolean isMinus;

        public boolean isMinus() {
            return isMinus;
        }

        public void setMinus(boolean minus) {
            isMinus = minus;
        }

        public List<BigInteger> getId() {
            return id;
        }

        public void setId(List<BigInteger> id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * Same row shape with a String id; the report uses it for both type_data and return_data.
     */
    public static class TypeData  implements Serializable{

        private BigDecimal amount;
        private String name;
        private String id;
        private String percent;
        private boolean isMinus;

        public boolean isMinus() {
            return isMinus;
        }

        public void setMinus(boolean minus) {
            isMinus = minus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * Per-saler row that adds a department name and id to the usual id, name, amount, percent and
     * isMinus fields.
     */
    public static class SalerData  implements Serializable{

        private BigInteger id;
        private BigDecimal amount;
        private String percent;
        private String name;
        /**
         * department_name and department_id are set separately, so nothing keeps the two in step.
         */
        private String department_name;
        private BigInteger department_id;
        private boolean isMinus;

        public boolean isMinus() {
            return isMinus;
        }

        public void setMinus(boolean minus) {
            isMinus = minus;
        }

        public BigInteger getId() {
            return id;
        }

        public void setId(BigInteger id) {
            this.id = id;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public BigInteger getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(BigInteger department_id) {
            this.department_id = department_id;
        }
    }

    /**
     * Eight BigDecimal figures that pair a value with its compare value for the total and for
     * daily, weekly and monthly averages. Any of them stays null if never set, so arithmetic
     * across a pair needs a null check on both sides.
     */
    public static class CountData  implements Serializable{
        /**
         * amount : 总金额
         * compare_amount : 同期比较总金额
         * daliy_average_amount : 日平均
         * daliy_compare_average_amount : 日前比较日平均
         * week_average_amount : 周
         * week_compare_average_amount : 同前周平均
         * month_average_amount : 月
         * month_compare_average_amount : 同前月平均
         */

        private BigDecimal amount;
        private BigDecimal compare_amount;
        private BigDecimal daliy_average_amount;
        private BigDecimal daliy_compare_average_amount;
        private BigDecimal week_average_amount;
        private BigDecimal week_compare_average_amount;
        private BigDecimal month_average_amount;
        private BigDecimal month_compare_average_amount;

        /**
         * Returns null rather than zero when the total was never set.
         */
        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getCompare_amount() {
            return compare_amount;
        }

        public void setCompare_amount(BigDecimal compare_amount) {
            this.compare_amount = compare_amount;
        }

        public BigDecimal getDaliy_average_amount() {
            return daliy_average_amount;
        }

        public void setDaliy_average_amount(BigDecimal daliy_average_amount) {
            this.daliy_average_amount = daliy_average_amount;
        }

        public BigDecimal getDaliy_compare_average_amount() {
            return daliy_compare_average_amount;
        }

        public void setDaliy_compare_average_amount(BigDecimal daliy_compare_average_amount) {
            this.daliy_compare_average_amount = daliy_compare_average_amount;
        }

        public BigDecimal getWeek_average_amount() {
            return week_average_amount;
        }

        public void setWeek_average_amount(BigDecimal week_average_amount) {
            this.week_average_amount = week_average_amount;
        }

        public BigDecimal getWeek_compare_average_amount() {
            return week_compare_average_amount;
        }

        public void setWeek_compare_average_amount(BigDecimal week_compare_average_amount) {
            this.week_compare_average_amount = week_compare_average_amount;
        }

        public BigDecimal getMonth_average_amount() {
            return month_average_amount;
        }

        public void setMonth_average_amount(BigDecimal month_average_amount) {
            this.month_average_amount = month_average_amount;
        }

        public BigDecimal getMonth_compare_average_amount() {
            return month_compare_average_amount;
        }

        public void setMonth_compare_average_amount(BigDecimal month_compare_average_amount) {
            this.month_compare_average_amount = month_compare_average_amount;
        }
    }

    /**
     * One time bucket with BigInteger start and end times, a sales amount and a separate
     * return_amount.
     */
    public static class Data  implements Serializable{

        private BigInteger start_time;
        private BigInteger end_time;
        private BigDecimal amount;
        /**
         * Kept apart from amount, so a net figure must be worked out by the caller, for example
         * 100.00 minus 15.50 gives 84.50.
         */
        private BigDecimal return_amount;//退货额

        public BigInteger getStart_time() {
            return start_time;
        }

        public void setStart_time(BigInteger start_time) {
            this.start_time = start_time;
        }

        public BigInteger getEnd_time() {
            return end_time;
        }

        public void setEnd_time(BigInteger end_time) {
            this.end_time = end_time;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getReturn_amount() {
            return return_amount;
        }

        public void setReturn_amount(BigDecimal return_amount) {
            this.return_amount = return_amount;
        }
    }
}
