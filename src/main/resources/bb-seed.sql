-- What the mappings cannot make, run by bb.access.dao.BaseDao after it has brought a company's
-- schema up to date (at every server start, so each statement must be safe to repeat). Statements
-- end with a semicolon at the end of a line; a statement on a table not mapped yet is skipped.

-- The company row (table co of bb.access.po.Company), made only while there is none. Its id is
-- the company's own address id (at most 10 characters, as address ids are): the database name
-- stands in for it, and the set-up wizard, which runs while init_step is not finished, makes the
-- address of that id.
insert ignore into co (id, companyName, init_step, lastChangeUser, lastChangeDate, lastInventory)
select upper(left(database(), 10)), upper(database()), '', 'admin', now(), now()
from dual where not exists (select * from co);

-- The first administrator (table BizboxUser of bb.access.po.BizboxUser): user admin, empty
-- password, made only while there is no user at all.
insert ignore into BizboxUser (userName, password, trueName, canUpdateSoTerm, passwordDate, lastChangeUser, lastChangeDate)
select 'admin', '', 'Administrator', 0, now(), 'admin', now()
from dual where not exists (select * from BizboxUser);

-- Work tables that only native SQL uses, so no mapping makes them.
create table if not exists mpn_part (ii bigint not null auto_increment primary key, user_name varchar(100), mpn varchar(255), upc varchar(255), mpn_des text, mpn_cost decimal(22,6), mpn_price decimal(22,6), qty decimal(22,6), pn varchar(255) default '', pa varchar(255) default '', bb2_pn varchar(255) default '', ed text, list_price decimal(22,6), avg_cost decimal(22,6), add_to_po tinyint(1) not null default 0);
create table if not exists temp_log_inventory (`user` varchar(100) not null, rmonth varchar(7) not null, pn varchar(255) not null, pa varchar(255) not null, start_qty decimal(22,6), start_cost decimal(22,6), in_qty decimal(22,6), in_amount decimal(22,6), out_qty decimal(22,6), out_amount decimal(22,6), end_qty decimal(22,6), end_cost decimal(22,6), start_ii bigint, end_ii bigint, overage_qty decimal(22,6), shortage_qty decimal(22,6), overage_amount decimal(22,6), shortage_amount decimal(22,6), primary key (`user`, rmonth, pn(150), pa(50)));
create table if not exists inventory_month_report (`user` varchar(100) not null, rmonth varchar(7) not null, pn varchar(255) not null, pa varchar(255) not null, start_qty decimal(22,6), start_cost decimal(22,6), start_amount decimal(22,6), in_qty decimal(22,6), in_cost decimal(22,6), in_amount decimal(22,6), out_qty decimal(22,6), out_cost decimal(22,6), out_amount decimal(22,6), end_qty decimal(22,6), end_cost decimal(22,6), end_amount decimal(22,6), start_qa decimal(22,6), start_wip decimal(22,6), start_qa_amount decimal(22,6), start_wip_amount decimal(22,6), end_qa decimal(22,6), end_wip decimal(22,6), end_qa_amount decimal(22,6), end_wip_amount decimal(22,6), overage_qty decimal(22,6), shortage_qty decimal(22,6), overage_amount decimal(22,6), shortage_amount decimal(22,6), primary key (`user`, rmonth, pn(150), pa(50)));
create table if not exists temp_rollup_cost_item (bn varchar(255) not null, ba varchar(255) not null, bi varchar(255) not null, bq decimal(22,6), std_cost decimal(22,6), pn varchar(255), pa varchar(255), bom char(1) default '0');
create table if not exists inwiptemp (`user` varchar(50) not null default '', `day` varchar(50) not null default '', wo varchar(20) not null default '', wi varchar(20) not null default '', pn varchar(50) default '', pa varchar(50) default '', pn_from varchar(20) default '', description text, startdate datetime, daterequired datetime, qty decimal(22,6), asm decimal(22,6), status varchar(100), vendorid varchar(100), totalhour decimal(22,6), totaltimecost decimal(22,6), totalissuecost decimal(22,6), primary key (`user`, `day`, wo, wi));

-- The physical inventory and cycle count sheets are filled by insert ... select without page/row
-- numbers (those are set afterwards from the auto-increment ii), so their real key is ii.
alter table snp_pt_onhand modify page_no int null, modify row_no int null, drop primary key, modify ii bigint not null auto_increment, add primary key (ii);
alter table cycle_pt_onhand modify page_no int null, modify row_no int null, drop primary key, modify ii bigint not null auto_increment, add primary key (ii);
-- The aging work rows are inserted without paid, then due is set to total less paid: paid starts at 0.
alter table temp_arap_aging alter paid set default 0;
-- wowi_total_cost_by_mon: labour and material cost of each work order item by month (ym as
-- yy-mm, mon_begin its first time on or issue date), kept by Analyse on WIP and time cost by EDC.
-- cost_by_reldoc_temp: each user's copy of those rows with the item's EDC (reldoc), part, order
-- id and status, which that search groups by EDC. app_m2_sch_time: the time a machine work
-- center worked on a job, written as a time card logs off.
create table if not exists wowi_total_cost_by_mon (wo varchar(20) not null, wi varchar(20) not null, ym varchar(10) not null, mon_begin datetime, labor_cost decimal(22,6), material_cost decimal(22,6), primary key (wo, wi, ym));
create table if not exists cost_by_reldoc_temp (`user` varchar(50) not null, reldoc varchar(255), wo varchar(20) not null, wi varchar(20) not null, ym varchar(10) not null, labor_cost decimal(22,6), material_cost decimal(22,6), description varchar(255), pn varchar(255), pa varchar(255), pn_from varchar(255), id varchar(255), status varchar(255), pndesc text, flag int not null default 0, primary key (`user`, wo, wi, ym));
create table if not exists app_m2_sch_time (job_id varchar(255), time_detail_id bigint not null primary key, begin_time datetime, end_time datetime, emp_id varchar(255));
create table if not exists temp_por_without_ap (date_save datetime, search_date_from datetime, search_date_to datetime, search_id varchar(255), search_buyer varchar(255), search_curreny varchar(255), po varchar(255), rn varchar(255), id varchar(255), name varchar(255), ap_net decimal(22,6), ap_total decimal(22,6), currency varchar(255), date_received datetime, received_by varchar(255), status varchar(255));

-- The accounting settings rows (one each, id 1) that the accounting DAOs read; the configuration
-- starts with the general ledger style and accounting standard the set-up wizard shows first.
insert ignore into AccountingSettings (id) values ('1');
insert ignore into GeneralLedgerSettings (id) values ('1');
insert ignore into AccountingConfiguration (id, glStyle, localSettings) values ('1', 'ENSTYLE', 'GENERAL');

-- The trade terms an order may name (orders start with EXW), made while there are none.
insert ignore into Incoterm (incoterm, description)
select t.code, t.name from (
select 'EXW' code, 'Ex Works' name union all select 'FCA', 'Free Carrier' union all
select 'FAS', 'Free Alongside Ship' union all select 'FOB', 'Free On Board' union all
select 'CFR', 'Cost and Freight' union all select 'CIF', 'Cost, Insurance and Freight' union all
select 'CPT', 'Carriage Paid To' union all select 'CIP', 'Carriage and Insurance Paid To' union all
select 'DAP', 'Delivered At Place' union all select 'DPU', 'Delivered at Place Unloaded' union all
select 'DDP', 'Delivered Duty Paid') t
where not exists (select * from Incoterm);

-- The part type a part takes when none is given (P/A), made while there is none. It is also the
-- company's document type (docType): the types a part's documents are filed under are part types
-- marked so, and bb.doc.FTPUploader describes a document by its part under that type.
insert ignore into PartType (partType, docType)
select 'P/A', 1 from dual where not exists (select * from PartType);

-- The weight units a company's default shipping weight unit (required in its settings) is chosen
-- from, made while there are none: a unit's weight in kilograms and in pounds.
insert ignore into WeightUnit (weightUnitName, kg, lbs)
select t.name, t.kg, t.lbs from (
select 'KG' name, 1 kg, 2.20462262 lbs union all select 'LB', 0.45359237, 1) t
where not exists (select * from WeightUnit);

-- The general ledger transaction types (bb.common.Constant.TransactionType) that the executers
-- write and a manual entry picks from, made while there are none.
insert ignore into AccountingTransactionType (transactionType, description, manual)
select t.code, t.name, t.manual from (
select 'E' code, 'Payment with Expenses' name, 0 manual union all select 'R', 'Receive Order', 0 union all
select 'I', 'Invoice from PO', 0 union all select 'O', 'Invoice from SO', 0 union all
select 'M', 'Manual Payment', 1 union all select 'F', 'Journal Voucher', 1 union all
select 'A', 'Adjustment', 1 union all select 'J', 'Adjust', 1) t
where not exists (select * from AccountingTransactionType);

-- gs: the current fiscal year as month numbers (12*year+month of its first and last month), which
-- the purchasing on-time reports compare order months with.
create or replace view gs as
select 12*year(startDate)+month(startDate) fy1, 12*year(endDate)+month(endDate) fy2
from FiscalYearSettings where curdate() between startDate and endDate;
